/*
 * Reads the redemption code from the dialog's input and, if it is non-empty, passes it to
 * MyCouponActivity.drawCoupon, which starts the draw.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import cn.ralrotra.client3571048.MyCouponActivity;

// 优惠券兑换点击监听器
public final class CouponRedeemClickListener implements View.OnClickListener
{
	// 优惠券页面类实例
	private MyCouponActivity activity;
	// 兑换码输入框
	private EditText codeInput;
	// 兑换码输入框对话框类
	private Dialog dialog;

	public CouponRedeemClickListener(MyCouponActivity activity, EditText codeInput, Dialog dialog)
	{
		this.activity = activity;
		this.codeInput = codeInput;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view)
	{
		// 判断输入兑换码是否为空
		if ((this.codeInput.getText().length() > 0) && (!this.codeInput.getText().equals("")))
		{
			// 创建兑换优惠券任务并执行
			MyCouponActivity.drawCoupon(this.activity, this.codeInput.getText().toString());

		}
		// The dialog closes in every case, so an empty entry just closes it.
		this.dialog.dismiss();
	}
}
