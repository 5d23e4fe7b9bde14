/*
 * Asks the backend to prepare a payment for an action item and then starts it. In the background
 * it builds the PayGet URL, stores the parsed PayResponse on the PaylistActivity and returns the
 * success flag. On the UI thread, onPostExecute reads that stored response. Type 1 gives orderInfo
 * to PaymentProcessor together with the activity's pay handler. Type 2 gives it to
 * PayQueryHelper.startPay and opens a confirm dialog when that call returns non-zero. On failure
 * the progress dialog is dismissed and the error is shown.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.ralrotra.client3571048.PaylistActivity;
import cn.ralrotra.client3571048.R;

// 异步支付任务类
public final class PayRequestTask extends AsyncTask
{
	// 支付列表页面实例
	final PaylistActivity activity;
	// 支付动作数据实例
	private ActionItem payInfo;
	// 上下文环境
	private Context context;
	// 支付方式类别
	private int payType;

	// 请求支付（后台执行）
	private Boolean requestPayment()
	{
		// The result stays false on any exception, so onPostExecute starts no payment.
		boolean result = false;
		try
		{
			// 获取上下文环境
			PaylistActivity activity = this.activity;
			// actionParam is appended as is, so it must bring its own leading "&". A negative
			// cacheTime passes false as the fourth request argument. The response is stored on the
			// activity because PayResultHandler later reads its verifyKey.
			Context ctx = this.context;
			// 获取动作数据
			ActionItem action = this.payInfo;
			// 获取支付类型
			int payType = this.payType;
			// 获取请求支付接口URL
			String apiURL = ApiConfig.getBaseUrl(ctx, action.siteUrl) + "/pay/PayGet." + ApiConfig.pageExtension + "?ActionID=" + action.actionId + "&SourceID="
					+ action.sourceId + "&ZID=" + action.zid + action.actionParam + "&PayType=" + payType + "&UIControl=" + action.uiControl
					+ ApiConfig.getCommonParams(ctx);
			// 发送HTTP请求, 解析出支付动作数据（Response)并赋值
			PaylistActivity.setPayResponse(activity, new PayResponse(HttpClient.request(ctx, apiURL, action.cacheTime, action.cacheTime < 0 ? false : true, false)));
			// 如果请求返回成功则说明请求成功
			if (PaylistActivity.getPayResponse(this.activity).status.success)
				result = true;
				// 否则请求失败
			else
				result = false;
		}
		catch (Exception e)
		{
			// The exception is only printed. The null response set next is how onPostExecute tells
			// a network failure apart from a refusal by the backend.
			e.printStackTrace();
			// no answer: onPostExecute shows the network error
			PaylistActivity.setPayResponse(this.activity, null);
		}
		// true only when the backend's StatusInfo reports success.
		return result;
	}

	/**
	 * The activity also receives the response and the progress dialog, so one task should run per
	 * activity at a time.
	 */
	public PayRequestTask(PaylistActivity activity,
			ActionItem payInfo, Context context, int payType)
	{
		this.activity = activity;
		this.payInfo = payInfo;
		this.context = context;
		this.payType = payType;
	}

	@Override
	protected final Object doInBackground(Object[] params)
	{
		// The raw params array is ignored. All input comes from the fields set in the constructor.
		return PayRequestTask.this.requestPayment();
	}

	// 后台执行完毕后在界面线程中执行（更新界面）
	@Override
	protected final void onPostExecute(Object result)
	{
		// requestPayment never returns null, so the unboxing comparison below cannot throw.
		Boolean resultBool = (Boolean)result;
		// Runs on the UI thread after requestPayment, so it can change dialogs and show toasts.
		if (resultBool == true)
		{
			// Only payType 1 and 2 are handled. For type 1, the progress dialog is swapped for a
			// paying dialog only when pay() returns true. Any other type leaves the UI unchanged.
			try
			{
				// 根据支付类别进行不同初始化操作
				switch (this.payType)
				{
				// 如果为支付宝支付
				case 1:
					// 调用手机支付控制操作
					PaymentProcessor processor = new PaymentProcessor();
					// 给支付宝使用的商户信息
					if (processor.pay(PaylistActivity.getPayResponse(this.activity).orderInfo,
							PaylistActivity.getPayHandler(this.activity), 1, this.activity))
					{
						// 去掉进度条
						this.activity.dismissProgress();
						// 显示进度条

						PaylistActivity.setProgressDialog(this.activity,
								AlertHelper.showProgress(this.activity, null, this.activity.getString(R.string.paying), false));
					}
					// When pay() returns false, the existing progress dialog is left as it is.
					break;
				// 如果为网银支付
				case 2:
					// 去掉进度条
					this.activity.dismissProgress();
					// For type 2, orderInfo is passed as the payment ID. A non-zero return from
					// startPay opens a confirm dialog.
					String paymentID = PaylistActivity.getPayResponse(this.activity).orderInfo;
					// 调用支付, 若返回非0则弹出提示窗
					if (PayQueryHelper.startPay(this.activity, null,
							null, paymentID, "00") != 0)
					{
						// OK starts the same pay type again through PayConfirmClickListener.
						// Cancel goes to PayDismissListener on the activity.
						AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
						// 创建一个支付确认提示窗
						builder.setIcon(R.drawable.help).setTitle(R.string.notice).setMessage(R.string.pay_confirm)
								.setPositiveButton(R.string.ok, new PayConfirmClickListener(this))
								.setNegativeButton(R.string.cancel, new PayDismissListener(this.activity));
						// 显示提示框
						builder.create().show();
					}
					break;
				}
			}
			// 如果期间出错则显示请求支付失败
			catch (Exception e)
			{
				// Any exception while starting payment shows pay_fail instead.
				Toast.makeText(this.activity, R.string.pay_fail, Toast.LENGTH_SHORT).show();
			}
		}
		// 请求失败则去掉进度条并显示原因
		else
		{
			// The progress dialog is dismissed before the error is shown, so the error does not
			// sit behind it.
			this.activity.dismissProgress();
			PayResponse response = PaylistActivity.getPayResponse(this.activity);
			// With no response, the generic network_error text is shown and no status is passed.
			// Otherwise the backend's message is shown together with its full status.
			ActionLauncher.showError(this.activity, response == null ? this.activity.getString(R.string.network_error)
					: response.status.message, response == null ? null : response.status);
		}
		super.onPostExecute(resultBool);
	}

	/**
	 * Static accessor, because payType is private. PayConfirmClickListener uses it to retry with
	 * the same type.
	 */
	static int getPayType(PayRequestTask task)
	{
		return task.payType;
	}
}
