/*
 * Handles the payment result message. Only a what of 1 is processed: the progress is dismissed,
 * PayResultParser checks the result string against the stored verify key, and the parsed status
 * decides between finishing with the action item's uiControl and showing an alert. Every message
 * then reaches the base handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.ralrotra.client3571048.PaylistActivity;
import cn.ralrotra.client3571048.R;

public final class PayResultHandler extends Handler
{
	// 支付列表页面类实例
	private PaylistActivity activity;

	public PayResultHandler(PaylistActivity paramPaylistActivity)
	{
		this.activity = paramPaylistActivity;
	}

	@Override
	public final void handleMessage(Message paramMessage)
	{
		try
		{
			String strResult = (String)paramMessage.obj;
			// 根据不同操作调用不同方法
			switch (paramMessage.what)
			{
			case 1:
				// 去掉进度条
				this.activity.dismissProgress();
				// 解析返回的结果
				try
				{
					// For example, in "resultStatus={9000};...", i1 points at the '{' and i2 at
					// the '}', so status is "{9000}" with both braces kept.
					int x = strResult.indexOf("resultStatus=");
					int i1 = x + "resultStatus=".length();
					int i2 = strResult.indexOf("}", i1);
					String status = strResult.substring(i1, i2 + 1);
					// 调用解析方法解析result
					PayResultParser localParser = new PayResultParser(strResult);
					// The key comes from the PayResponse stored by PayRequestTask. A return of 1 shows
					// the check-fail alert and skips the status check.
					int code = localParser.verify(PaylistActivity.getPayResponse(this.activity).verifyKey);
					// 如果校验失败
					
					if (code == 1)
					{
						AlertHelper.showAlert(this.activity,
								this.activity.getString(R.string.notice),
								this.activity.getResources().getString(
										R.string.pay_check_fail),
								android.R.drawable.ic_dialog_alert);

					}
					else
					{
						// 判断当前状态是否为成功
						if (status.equals("{9000}"))
						{
							this.activity.setResult(activity.actionItem.uiControl);
							this.activity.finish();
						}
						else
						{
							// The braces are stripped to pick a string resource, so "{4000}" looks
							// up alpay_error_4000.
							int id = this.activity.getResources().getIdentifier("alpay_error_" + status.substring(1, status.length() - 1),
									"string", activity.getPackageName());
							AlertHelper.showAlert(this.activity, this.activity.getString(R.string.notice),
									this.activity.getString(id),
									R.drawable.alert);
						}
					}
				}
				catch (Exception e)
				{
					// 解析出错的情况为直接显示文本
					e.printStackTrace();
					// Reached when no closing brace follows the marker (i2 is -1 and substring
					// throws) or when no matching error string exists; the raw text is shown
					// instead.
					AlertHelper.showAlert(this.activity,
							this.activity.getString(R.string.notice),
							strResult, R.drawable.alert);

				}
			}
			super.handleMessage(paramMessage);
		}
		catch (Exception localException)
		{
			localException.printStackTrace();
		}
	}
}
