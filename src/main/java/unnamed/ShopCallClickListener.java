/*
 * Launches the shop's contact action from the detail page, but only after the network check
 * passes; when the check fails, this listener does nothing.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3571048.view.WeShopDetailPageView;

public final class ShopCallClickListener
  implements View.OnClickListener
{
  private WeShopDetailPageView view;

  public ShopCallClickListener(WeShopDetailPageView pageView){
    view = pageView;
  }

  @Override
  public void onClick(View v)
  {
    if (BitmapUtil.checkNetwork(WeShopDetailPageView.getActivity(this.view)))
      ActionLauncher.launch(WeShopDetailPageView.getActivity(this.view), WeShopDetailPageView.getDetail(this.view).shop.contactAction, null);
  }
}
