/*
 * Launches a tapped coupon's action, when it has one, through ActionLauncher.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client3571048.MyCouponActivity;

// 优惠券项点击项监听器
public final class CouponItemClickListener implements AdapterView.OnItemClickListener
{
	// 优惠券页面实例
	private MyCouponActivity activity;

	public CouponItemClickListener(MyCouponActivity activity)
	{
		this.activity = activity;
	}

	// 通过动作执行器来执行项点击下的动作
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Adapter positions run one ahead of list indices: position 1 reads element 0, and
		// position 4 reads element 3. Items with no action do nothing on a tap.
		if (((CouponItem) MyCouponActivity.getCouponList(this.activity).get(position - 1)).action != null)
			ActionLauncher.launch(MyCouponActivity.getContext(this.activity),
					((CouponItem) MyCouponActivity.getCouponList(this.activity).get(position - 1)).action, null);
	}
}
