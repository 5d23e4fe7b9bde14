/*
 * Runs WeShopShopHomeView.refresh on the held view, on whatever thread runs this task.
 */
package unnamed;

import cn.ralrotra.client3571048.view.WeShopShopHomeView;

public final class ShopHomeRefreshTask
  implements Runnable
{
  private WeShopShopHomeView view;

  public ShopHomeRefreshTask(WeShopShopHomeView view)
  {
    this.view = view;
  }

  public final void run()
  {
	  WeShopShopHomeView.refresh(this.view);
  }
}
