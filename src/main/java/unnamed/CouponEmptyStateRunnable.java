/*
 * Shows the empty view in place of the coupon list; CouponPageLoadTask posts it when, after a page
 * loads, the merged list is null or empty.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3571048.MyCouponActivity;

final class CouponEmptyStateRunnable
  implements Runnable
{
  private CouponPageLoadTask owner;

  CouponEmptyStateRunnable(CouponPageLoadTask owner)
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
