/*
 * Opens the detail shop's own page by launching a shop-home action item whose parameter carries
 * the shop id. For example, id 31 gives "&shopId=31".
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3571048.view.WeShopDetailPageView;

public final class ShopStoreDetailClickListener
  implements View.OnClickListener
{
  private WeShopDetailPageView view;

  public ShopStoreDetailClickListener(WeShopDetailPageView pageView){
    view = pageView;
  }

  @Override
  public void onClick(View v)
  {
    ActionItem actionItem = new ActionItem();
    actionItem.type = ActionLauncher.SHOP_HOME;
    actionItem.actionParam = ("&shopId=" + WeShopDetailPageView.getDetail(this.view).shop.shopId);
    ActionLauncher.launch(WeShopDetailPageView.getActivity(this.view), actionItem, null);
  }
}
