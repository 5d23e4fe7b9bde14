/*
 * Launches the action of the second item in the shop detail's item list; the list must hold at
 * least two items when this is clicked.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3571048.view.WeShopDetailPageView;

public final class ShopSecondItemClickListener
  implements View.OnClickListener
{
  private WeShopDetailPageView view;

  public ShopSecondItemClickListener(WeShopDetailPageView pageView){
    view = pageView;
  }

  @Override
  public void onClick(View v)
  {
    ActionLauncher.launch(WeShopDetailPageView.getActivity(this.view), ((ShopItem)WeShopDetailPageView.getDetail(this.view).items.get(1)).action, null);
  }
}
