/*
 * Runs on a worker thread to submit an order complaint. It reads the order query and the typed
 * message from the activity, sends them to the order-argue endpoint and dismisses the progress
 * dialog. It then either finishes the activity with a result code or toasts the server's message.
 * Any exception also dismisses the dialog and toasts a network error instead.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3571048.R;
import cn.ralrotra.client3571048.WeShopArgueActivity;

import java.net.URLEncoder;

final class ArgueSubmitTask implements Runnable {
	private WeShopArgueSubmitListener owner;

	ArgueSubmitTask(final WeShopArgueSubmitListener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		try {
			WeShopArgueActivity activity = this.owner.activity;
			String orderQuery = WeShopArgueActivity.getOrderInfo(this.owner.activity).actionParam;
			String message = WeShopArgueActivity.getMessageInput(this.owner.activity).getText().toString();
			// The message is URL-encoded with the platform default charset, but the order query is
			// appended unencoded after the question mark.
			final String fullUrl = ApiConfig.getBaseUrl(activity, "") 
					+ "/weshop/order/WsOrderArgue." + ApiConfig.pageExtension + "?" + orderQuery + "&msg=" + URLEncoder.encode(message) 
					+ ApiConfig.getCommonParams(activity);
			
			HttpResponses response = HttpClient.request(activity, fullUrl, 0, true, false);
			final LoadResult result = new LoadResult(response.getObject("StatusInfo"));
			WeShopArgueActivity.getProgressDialog(this.owner.activity).dismiss();
			
			if (!result.success) {
				// toasts must be shown on the UI thread
				this.owner.activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(owner.activity, result.message,
								Toast.LENGTH_SHORT).show();
					}
				});
			} else {
				// Success sets result code 60235 before finishing, and the caller receives that
				// code in its result callback.
				this.owner.activity.setResult(60235);
				this.owner.activity.finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
			WeShopArgueActivity.getProgressDialog(this.owner.activity).dismiss();
			this.owner.activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(owner.activity, R.string.network_error, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}
	
}
