/*
 * Closes the coupon page's dialog when its cancel view is clicked; the dialog passed at
 * construction is the one dismissed.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.ralrotra.client3571048.MyCouponActivity;

// 优惠券页面对话关闭监听器
public final class CouponCodeCancelListener implements View.OnClickListener
{
	// 优惠券页面对话框
	private Dialog dialog;

	public CouponCodeCancelListener(MyCouponActivity activity, Dialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view)
	{
		// Only closes the dialog; no input is read and nothing is submitted.
		this.dialog.dismiss();
	}
}
