/*
 * Runs the WebMode request off the UI thread and handles the answer on it. The constructor shows a
 * loading dialog at once. doInBackground builds the URL from ApiConfig and the item's sourceId and
 * actionParam. onPostExecute dismisses the dialog, then either reports a failure or launches
 * HtmlModeActivity with the item, its WebModeInfo and any ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import java.net.URLEncoder;

import cn.ralrotra.client3571048.HtmlModeActivity;

/**
 * Loads a web page's settings and its ad (GET /web/WebMode.json?SourceID=), then opens
 * HtmlModeActivity with them; mode 1 opens it for a result (request 60234).
 */
public final class WebModeLoadTask extends AsyncTask {
	private Context context;
	private ActionItem item;
	private int mode;
	private LoadingDialog progressDialog;

	public WebModeLoadTask(Context context, ActionItem item, int mode) {
		this.context = context;
		this.item = item;
		this.mode = mode;
		this.progressDialog = LoadingDialog.create(context);
		this.progressDialog.show();
	}

	protected final Object doInBackground(Object[] params) {
		// sourceId is URL-encoded, but actionParam is appended as it stands, so it must already
		// carry its own separators and encoding.
		String url = ApiConfig.getBaseUrl(this.context, "") + "/web/WebMode." + ApiConfig.pageExtension + "?SourceID="
				+ URLEncoder.encode(this.item.sourceId) + this.item.actionParam + ApiConfig.getCommonParams(this.context);
		try {
			return HttpClient.request(this.context, url, 0, false, true);
		} catch (Exception e) {
			AlertHelper.logDebug("WebModeLoadTask", url + ": " + e);
			return null;
		}
	}

	protected final void onPostExecute(Object result) {
		this.progressDialog.dismiss();
		HttpResponses response = (HttpResponses) result;
		if (response == null) {
			// context must be an Activity, because both error paths and mode 1 cast it to one.
			ActionLauncher.showError((Activity) this.context, this.context.getString(R.string.load_failed), null);
			return;
		}
		LoadResult status = new LoadResult(response.getObject("StatusInfo"));
		if (!status.success) {
			ActionLauncher.showError((Activity) this.context, status.message, status);
			return;
		}
		Intent intent = new Intent(this.context, HtmlModeActivity.class);
		intent.putExtra("ActionItem", this.item);
		intent.putExtra("WebModeInfo", new WebModeInfo(response.getObject("webModeInfo").json));
		if (response.json.has("advInfo")) {
			intent.putExtra("advInfo", new AdvInfo(response.getObject("advInfo").json));
		}
		if (this.mode == 1) {
			((Activity) this.context).startActivityForResult(intent, 60234);
		} else {
			this.context.startActivity(intent);
		}
	}
}
