package unnamed;

import android.view.View;

import cn.ralrotra.client3571048.MyCouponActivity;

final class CouponShowListRunnable
  implements Runnable
{
  private CouponLoadTask owner;

  CouponShowListRunnable(CouponLoadTask owner)
  {
    this.owner = owner;
  }

  @Override
  public final void run()
  {
    MyCouponActivity.getListView(this.owner.activity).setVisibility(View.VISIBLE);
    MyCouponActivity.getEmptyView(this.owner.activity).setVisibility(View.GONE);
    // The list view is made visible first, then a new adapter is built over the coupon list on
    // every load.
    MyCouponActivity.getListView(this.owner.activity).setAdapter(new CouponAdapter(this.owner.activity, MyCouponActivity.getContext(this.owner.activity), MyCouponActivity.getCouponList(this.owner.activity)));
  }
}
