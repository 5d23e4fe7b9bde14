/*
 * Opens contact with the shop from the login screen using the shop's first contact id. When the id
 * is null or empty, a short no-contact toast is shown and nothing is launched. Otherwise a contact
 * action is built and handed to the action launcher with no extra data.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.ralrotra.client3571048.MyApplication;
import cn.ralrotra.client3571048.view.WeShopLoginView;

public final class ShopContactClickListener
  implements View.OnClickListener
{
  public ShopContactClickListener(WeShopLoginView pageView)
  {
	this.pageView = pageView;
  }

  public final void onClick(View view)
  {
    if ((MyApplication.shopContactId == null) || (MyApplication.shopContactId.equals("")))
    {
      Toast.makeText(WeShopLoginView.getActivity(this.pageView), WeShopLoginView.getActivity(this.pageView).getResources().getString(R.string.no_contact), Toast.LENGTH_SHORT).show();
      return;
    }
    // Launches actionId 20 of type CONTACT with the first contact id as sourceId.
    ActionItem item = new ActionItem();
    item.actionId = 20;
    item.type = ActionLauncher.CONTACT;
    item.sourceId = MyApplication.shopContactId;
    
    ActionLauncher.launch(WeShopLoginView.getActivity(this.pageView), item, null);
    
  }
  
  private WeShopLoginView pageView;
}
