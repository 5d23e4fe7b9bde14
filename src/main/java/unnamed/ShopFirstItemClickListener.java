/*
 * Launches the action of the first item in the shop detail's item list; the list must hold at
 * least one item when this is clicked.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3571048.view.WeShopDetailPageView;

public final class ShopFirstItemClickListener
  implements View.OnClickListener
{
  private WeShopDetailPageView view;

  public ShopFirstItemClickListener(WeShopDetailPageView pageView){
    view = pageView;
  }

  @Override
  public void onClick(View v)
  {
    ActionLauncher.launch(WeShopDetailPageView.getActivity(this.view), ((ShopItem)WeShopDetailPageView.getDetail(this.view).items.get(0)).action, null);
  }
}
