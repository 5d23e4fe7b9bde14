/*
 * Swaps the coupon list for the empty view; CouponLoadTask posts it when a successful load leaves
 * the coupon list null or empty.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3571048.MyCouponActivity;

final class CouponEmptyViewRunnable
  implements Runnable
{
  private CouponLoadTask owner;

  CouponEmptyViewRunnable(CouponLoadTask owner)
  {
    this.owner = owner;
  }

  @Override
  public final void run()
  {
    MyCouponActivity.getListView(this.owner.activity).setVisibility(View.GONE);
    MyCouponActivity.getEmptyView(this.owner.activity).setVisibility(View.VISIBLE);
  }
}
