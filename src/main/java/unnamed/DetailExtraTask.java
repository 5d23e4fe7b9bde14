/*
 * Background request that reports a repeat view of the activity's item: the URL joins the base
 * URL, the WsItemExtra page with the configured extension, the action's parameters and the common
 * parameters. The response is ignored and any failure is only logged.
 */
package unnamed;

import android.os.AsyncTask;

import cn.ralrotra.client3571048.BaseActivity;

/**
 * Tells the backend that the user looks at the activity's item again, so that it counts the
 * item's visits (its extra data); nothing is shown.
 */
public final class DetailExtraTask extends AsyncTask<Object, Void, Void> {
	private BaseActivity activity;

	public DetailExtraTask(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Object... params) {
		try {
			HttpClient.request(this.activity, ApiConfig.getBaseUrl(this.activity, "") + "/weshop/item/WsItemExtra." + ApiConfig.pageExtension + "?"
					+ this.activity.actionItem.actionParam + ApiConfig.getCommonParams(this.activity), 0, false, true);
		} catch (Exception e) {
			AlertHelper.logDebug("DetailExtraTask", e.toString());
		}
		return null;
	}
}
