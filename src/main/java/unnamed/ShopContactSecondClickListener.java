/*
 * Does the same as the first contact listener, but with the shop's second contact id. A null or
 * empty id shows a short no-contact toast. Otherwise an action with id 20, type CONTACT and that
 * id as sourceId is passed to the action launcher.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.ralrotra.client3571048.MyApplication;
import cn.ralrotra.client3571048.view.WeShopLoginView;

public final class ShopContactSecondClickListener
  implements View.OnClickListener
{
  public ShopContactSecondClickListener(WeShopLoginView pageView)
  {
    this.pageView = pageView;
  }

  public final void onClick(View view)
  {
    if ((MyApplication.shopContactSecondId== null) || (MyApplication.shopContactSecondId.equals("")))
    {
      Toast.makeText(WeShopLoginView.getActivity(this.pageView), WeShopLoginView.getActivity(this.pageView).getResources().getString(R.string.no_contact), Toast.LENGTH_SHORT).show();
      return;
    }
    ActionItem item = new ActionItem();
    item.actionId = 20;
    item.type = ActionLauncher.CONTACT;
    item.sourceId = MyApplication.shopContactSecondId;
    
    ActionLauncher.launch(WeShopLoginView.getActivity(this.pageView), item, null);
    
  }
  
  private WeShopLoginView pageView;
}
