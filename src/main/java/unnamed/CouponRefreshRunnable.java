/*
 * Reloads the coupons by calling MyCouponActivity.loadCoupons for the page it was built for.
 */
package unnamed;

import cn.ralrotra.client3571048.MyCouponActivity;

// 优惠券刷新线程
public final class CouponRefreshRunnable implements Runnable
{
	// 优惠券页面类实例
	private MyCouponActivity activity;

	public CouponRefreshRunnable(MyCouponActivity activity)
	{
		this.activity = activity;
	}

	// 执行任务将优惠券信息加载添加到界面上
	@Override
	public final void run()
	{
		// 加载优惠数据
		MyCouponActivity.loadCoupons(this.activity);
	}
}
