/*
 * Second reject button of a coupon row; like CouponRowRejectListener it sends the adapter's
 * activity and the coupon's logId to MyCouponActivity.rejectCoupon.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3571048.MyCouponActivity;

final class CouponRowAltRejectListener implements View.OnClickListener {
	private CouponAdapter adapter;
	private CouponItem couponItem;

	CouponRowAltRejectListener(final CouponAdapter adapter, CouponItem couponItem) {
		this.adapter = adapter;
		this.couponItem = couponItem;
	}

	@Override
	public final void onClick(View view) {
		MyCouponActivity.rejectCoupon(adapter.activity, couponItem.logId);
	}
}
