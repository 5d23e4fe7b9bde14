/*
 * Opens the home page of the detail shop's buyer by launching a user-home action item with the
 * buyer uid in its parameter. For example, uid 15 gives "&hpUid=15".
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3571048.view.WeShopDetailPageView;

public final class ShopBuyerProfileClickListener
  implements View.OnClickListener
{
  private WeShopDetailPageView view;

  public ShopBuyerProfileClickListener(WeShopDetailPageView pageView){
    view = pageView;
  }

  @Override
  public void onClick(View v)
  {
    ActionItem actionItem = new ActionItem();
    actionItem.type = ActionLauncher.USER_HOME;
    actionItem.actionParam = ("&hpUid=" + WeShopDetailPageView.getDetail(this.view).shop.buyerUid);
    ActionLauncher.launch(WeShopDetailPageView.getActivity(this.view), actionItem, null);
  }
}
