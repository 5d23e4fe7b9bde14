/*
 * Fetches the home JSON on a background thread. Back on the UI thread it then does one of three
 * things: offers a retry dialog, shows the backend's error, or hands the parsed tabs to the
 * activity. The task is its own retry listener, and each retry runs a fresh task because an
 * AsyncTask instance can execute only once.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;

import cn.ralrotra.client3571048.BaseActivity;
import cn.ralrotra.client3571048.R;

/**
 * Loads the app's home, GET /app/Home.json: its tabs, each an action. A failed request offers
 * retry or close.
 */
public final class HomeLoadTask extends AsyncTask<Object, Void, HttpResponses> implements
		DialogInterface.OnClickListener {
	private BaseActivity activity;

	public HomeLoadTask(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	protected HttpResponses doInBackground(Object... params) {
		try {
			// Passing cacheTime 0 with cacheable true stores the answer, but this call never
			// reuses a kept copy, because the elapsed time is never below 0 ms.
			return HttpClient.request(this.activity, ApiConfig.getBaseUrl(this.activity, "") + "/app/Home."
					+ ApiConfig.pageExtension + "?" + ApiConfig.getCommonParams(this.activity), 0, true, false);
		} catch (Exception e) {
			e.printStackTrace();
			// Null means the request or JSON parsing threw, and onPostExecute turns it into the
			// retry dialog.
			return null;
		}
	}

	@Override
	protected void onPostExecute(HttpResponses home) {
		// A finishing activity cannot show a dialog, so a result that arrives late is dropped.
		if (this.activity.isFinishing()) {
			return;
		}
		if (home == null) {
			new AlertDialog.Builder(this.activity).setIcon(R.drawable.icon).setTitle(R.string.notice)
					.setMessage(R.string.load_failed).setPositiveButton(R.string.bupdate_dialog_confirm_button_retry, this)
					.setNegativeButton(R.string.cancel, new DialogDismissListener(this.activity)).show();
			return;
		}
		LoadResult status = new LoadResult(home.getObject("StatusInfo"));
		if (!status.success) {
			ActionLauncher.showError(this.activity, status.message, status);
		} else {
			this.activity.setTabs(ActionItem.parseList(home.json.optJSONArray("tabs")));
		}
	}

	/** Retry. */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		new HomeLoadTask(this.activity).execute();
	}
}
