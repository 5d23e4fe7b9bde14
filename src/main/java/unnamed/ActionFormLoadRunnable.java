/*
 * Worker body that fetches an ActionView's action form on a background thread and reports back
 * through the view's handler. It reads the activity and the item through ActionView's static
 * accessors, builds the request from the item, and parses the answer into ActionData before it
 * switches threads.
 */
package unnamed;

import java.net.URLEncoder;

import cn.ralrotra.client3571048.BaseActivity;
import cn.ralrotra.client3571048.view.ActionView;

/**
 * Loads the action form off the UI thread, then shows it, or the failure's choices, or the error.
 */
public final class ActionFormLoadRunnable implements Runnable {
	private ActionView view;

	public ActionFormLoadRunnable(ActionView view) {
		this.view = view;
	}

	public final void run() {
		final BaseActivity activity = ActionView.getActivity(this.view);
		ActionItem item = ActionView.getActionItem(this.view);
		try {
			// The URL is the item's base URL, the ActionForm page, ActionID and the URL-encoded
			// sourceId, followed by actionParam and the common parameters appended unchanged, so a
			// non-empty actionParam must begin with "&".
			final ActionData data = new ActionData(HttpClient.request(activity, ApiConfig.getBaseUrl(activity, item.siteUrl)
					+ "/weibo/ActionForm." + ApiConfig.pageExtension + "?ActionID=" + item.actionId + "&SourceID="
					+ URLEncoder.encode(item.sourceId) + item.actionParam + ApiConfig.getCommonParams(activity), 0, false, true));
			ActionView.getHandler(this.view).post(new Runnable() {
				public void run() {
					// The dialog is dismissed before either outcome, so it is gone when the form
					// or the failure appears.
					ActionView.getLoadingDialog(view).dismiss();
					if (data.status.success) {
						view.showForm(data);
					} else {
						view.showFailure(data.status);
					}
				}
			});
		} catch (Exception e) {
			// Any failure, from the network or from parsing, ends here with the generic
			// load-failed message and no status actions.
			ActionView.getLoadingDialog(this.view).dismiss();
			ActionView.getHandler(this.view).post(new Runnable() {
				public void run() {
					ActionLauncher.showError(activity, activity.getString(R.string.load_failed), null);
				}
			});
		}
	}
}
