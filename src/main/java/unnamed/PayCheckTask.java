/*
 * Asks the server on a worker thread whether the order is paid, using the activity's TID and TIDs
 * values. It then posts either a success or a failure task to the activity's handler, which runs
 * the UI work. Only a successful status together with a paid flag counts as success, and any
 * exception also posts the failure task.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3571048.WeShopPayActivity;

final class PayCheckTask implements Runnable {
	final PayCheckClickListener owner;
	final DialogInterface dialog;

	PayCheckTask(final PayCheckClickListener owner, final DialogInterface dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public final void run() {
		try {
			final WeShopPayActivity activity = this.owner.activity;
			long tid = WeShopPayActivity.getTid(this.owner.activity);
			String tids = WeShopPayActivity.getTids(this.owner.activity);
			
			final String fullUrl = ApiConfig.getBaseUrl(activity, "") + "/weshop/order/WsOrderPayCheck." 
					+ ApiConfig.pageExtension + "?TID=" + tid + "&TIDs=" + tids + ApiConfig.getCommonParams(activity);
			HttpResponses response = HttpClient.request(activity, fullUrl, 0, true, false);
			PayCheckResponse check = new PayCheckResponse(response);
			if (check.status.success && check.paid) {
				WeShopPayActivity.getHandler(this.owner.activity).post(new PayCheckSuccessTask(this));
			} else {
				WeShopPayActivity.getHandler(this.owner.activity).post(new PayCheckFailTask(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
			WeShopPayActivity.getHandler(this.owner.activity).post(new PayCheckFailTask(this));
		}
	}
}
