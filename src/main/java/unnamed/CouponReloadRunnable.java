/*
 * Calls MyCouponActivity.loadCoupons for its activity when run, the same work as
 * CouponRefreshRunnable.
 */
package unnamed;

import cn.ralrotra.client3571048.MyCouponActivity;

// 优惠券刷新线程
public final class CouponReloadRunnable implements Runnable
{
	// 优惠券页面类实例
	private MyCouponActivity activity;

	public CouponReloadRunnable(MyCouponActivity activity)
	{
		this.activity = activity;
	}

	// 执行任务将优惠券信息加载添加到界面上
	@Override
	public final void run()
	{
        MyCouponActivity.loadCoupons(this.activity);
	}
}
