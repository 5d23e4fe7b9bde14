/*
 * Handles the payment result message; only what 1 is acted on. It hides progress, cuts the
 * resultStatus token out of the result string, and lets PayResultParser check the result against
 * the order id. A parser result of 1 shows a check-failed alert. Otherwise status {9000} finishes
 * the activity with a result code and opens BaseActivity, and any other status shows an error
 * string looked up by name. Any parsing failure shows the raw result text.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cn.ralrotra.client3571048.BaseActivity;
import cn.ralrotra.client3571048.WeShopPayActivity;

public final class PayResultHandler2 extends Handler {
	private WeShopPayActivity activity;

	public PayResultHandler2(WeShopPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		try {
			String result = (String) msg.obj;

			switch (msg.what) {
			case 1:
				activity.hideProgress();
				try {
					String match = "resultStatus=";
					// the status code is wrapped in braces, e.g. {9000}
					String resultStatus = result.substring(
							result.indexOf(match) + match.length(),
							result.indexOf("}", result.indexOf(match) + match.length()) + 1);

					PayResultParser r = new PayResultParser(result);
					if (r.parse(WeShopPayActivity.getPayInfo(this.activity).orderId) == 1) {
						AlertHelper.showAlert(this.activity,
								this.activity.getString(R.string.notice),
								this.activity.getResources().getString(
										R.string.pay_check_fail),
								android.R.drawable.ic_dialog_alert);
					} else {
						
						if (resultStatus.equals("{9000}")) {
							// The result echoes 60235 only when the activity was started with that
							// request code, and every other start gets 1.
							if (WeShopPayActivity.getRequestCode(this.activity) != 60235) {
								this.activity.setResult(1);
							} else {
								this.activity.setResult(60235);
							}
							
							this.activity.finish();
							
							Intent intent = new Intent(this.activity.getBaseContext(),
									BaseActivity.class);
							ActionItem actionItem = new ActionItem();
							actionItem.type = 200003;
							intent.putExtra("buyok", true);
							intent.putExtra("toUID", WeShopPayActivity.getToUid(this.activity));
							intent.putExtra("ActionItem", actionItem);
							this.activity.startActivityForResult(intent, 60234);
						} else {
							AlertHelper.showAlert(this.activity,
									this.activity.getString(R.string.notice),
									this.activity.getString(this.activity.getResources().getIdentifier(
											"alpay_error_" + resultStatus.substring(1, resultStatus.length() - 1),
											"string",
						  					this.activity.getPackageName())),
						  					R.drawable.alert);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					AlertHelper.showAlert(this.activity, this.activity.getString(R.string.notice), result, R.drawable.alert);
				}
				break;
			}

			super.handleMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
