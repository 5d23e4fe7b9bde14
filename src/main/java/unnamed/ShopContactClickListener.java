package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.ralrotra.client3571048.MyApplication;
import cn.ralrotra.client3571048.view.WeShopLoginView;

public final class ShopContactClickListener
  implements View.OnClickListener
{
  public ShopContactClickListener(WeShopLoginView paramWeShopLoginView)
  {
	this.pageView = paramWeShopLoginView;
  }

  public final void onClick(View paramView)
  {
    // A null or empty contact id shows a toast and stops without launching.
    if ((MyApplication.shopContactId == null) || (MyApplication.shopContactId.equals("")))
    {
      Toast.makeText(WeShopLoginView.getActivity(this.pageView), WeShopLoginView.getActivity(this.pageView).getResources().getString(R.string.no_contact), 0).show();
      return;
    }
    // Launches actionId 20 and type 10 with the first contact id as sourceId.
    ActionItem localActionItem = new ActionItem();
    localActionItem.actionId = 20;
    localActionItem.type = 10;
    localActionItem.sourceId = MyApplication.shopContactId;
    
    ActionLauncher.launch(WeShopLoginView.getActivity(this.pageView), localActionItem, null);
    
  }
  
  private WeShopLoginView pageView;
}
