/*
 * Opens the home page of the detail shop's seller by launching a user-home action item with the
 * seller uid in its parameter. For example, uid 8 gives "&hpUid=8".
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3571048.view.WeShopDetailPageView;

public final class ShopSellerProfileClickListener
  implements View.OnClickListener
{
  private WeShopDetailPageView view;

  public ShopSellerProfileClickListener(WeShopDetailPageView pageView){
    view = pageView;
  }

  @Override
  public void onClick(View v)
  {
    ActionItem actionItem = new ActionItem();
    actionItem.type = ActionLauncher.USER_HOME;
    actionItem.actionParam = ("&hpUid=" + WeShopDetailPageView.getDetail(this.view).shop.sellerUid);
    ActionLauncher.launch(WeShopDetailPageView.getActivity(this.view), actionItem, null);
  }
}
