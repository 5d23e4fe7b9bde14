/*
 * Fetches the shop image from the detail's image source off the UI thread. It posts the result to
 * the page's UI handler only when the status is successful. A failed status posts nothing, and an
 * exception is only logged.
 */
package unnamed;

import cn.ralrotra.client3571048.view.WeShopDetailPageView;

public final class ShopDetailImageLoadRunnable
  implements Runnable
{
  final WeShopDetailPageView view;

  public ShopDetailImageLoadRunnable(WeShopDetailPageView pageView){
    view = pageView;
  }

  @Override
  public void run()
  {
    try
    {
      ImageResult imageResult = AlertHelper.requestImage(this.view.getContext(), WeShopDetailPageView.getDetail(this.view).shop.imageInfo.source);
      if (imageResult.status.success)
        WeShopDetailPageView.getUiHandler(this.view).post(new ShopDetailImagePostRunnable(this, imageResult));
      return;
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
  }
}
