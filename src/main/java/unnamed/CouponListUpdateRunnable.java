/*
 * Redraws the coupon list through MyCouponActivity.refreshList; CouponPageLoadTask posts it once a
 * page leaves the list non-empty.
 */
package unnamed;

import cn.ralrotra.client3571048.MyCouponActivity;

final class CouponListUpdateRunnable
  implements Runnable
{
  private CouponPageLoadTask owner;

  CouponListUpdateRunnable(CouponPageLoadTask owner)
  {
    this.owner = owner;
  }

  @Override
  public final void run()
  {
    MyCouponActivity.refreshList(this.owner.activity);
  }
}
