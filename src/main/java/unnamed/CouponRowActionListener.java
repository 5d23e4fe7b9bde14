package unnamed;

import android.view.View;

import cn.ralrotra.client3571048.MyCouponActivity;

final class CouponRowActionListener implements View.OnClickListener {
	private CouponAdapter adapter;
	private CouponItem couponItem;

	CouponRowActionListener(final CouponAdapter adapter, CouponItem couponItem) {
		this.adapter = adapter;
		this.couponItem = couponItem;
	}

	@Override
	public final void onClick(View view) {
		MyCouponActivity.performAction(adapter.activity, couponItem.logId);
	}
}
