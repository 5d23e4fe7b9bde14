/*
 * Loads a ContentShowView's content in the background through AlertHelper.getContentInfo, using
 * the view's page info, URL, current page, screen width and stored preferences. It then dismisses
 * the progress dialog and passes the result on: ContentLoadedTask is posted to the UI handler on
 * success, an action dialog is shown on failure, and ContentErrorTask is posted if an exception is
 * thrown. While the view's loading flag is set, a run does nothing.
 */
package unnamed;

import cn.ralrotra.client3571048.view.ContentShowView;

public final class ContentLoadTask implements Runnable {
	final ContentShowView view;

	public ContentLoadTask(ContentShowView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		try {
			if (!view.loading) {
				AlertHelper.logDebug("ZhuiDebug",
						"screenwidth" + view.screenwidth + ":");
				view.loading = true;
				// Page 1 starts a fresh HTML buffer, and later pages append to the existing one.
				if (view.CurrentPage == 1)
					view.webcontent = new StringBuilder();
				int noOptimize = view.prefs.getInt("NoOptimize", 0);
				view.NightMode = view.prefs.getBoolean("NightMode", false);
				view.contentshowInfo = AlertHelper.getContentInfo(
						view.context, view.pageInfo.type,
						view.pageInfo.sourceId,
						view.url, view.pageInfo.actionParam, view.CurrentPage,
						noOptimize, view.NavID, view.Refresh,
						view.screenwidth, view.pageInfo,
						view.Refresh == "1" ? true : false);
				// Refresh is reset after each load, so only the next load asks for a refresh.
				view.Refresh = "0";
				view.progressDialog.dismiss();
				AlertHelper.logDebug("ZhuiDebug", "EndLoadingHtml");
				// On failure, the action dialog is built from the result; GetActionDialog clears loading.
				if (!view.contentshowInfo.result.success) {
					view.progressDialog.dismiss();
					view.GetActionDialog(view.context, view.contentshowInfo.result);
				} else {
					view.mHandler.post(new ContentLoadedTask(this));
					view.loading = false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			view.loading = false;
			view.progressDialog.dismiss();
			view.mHandler.post(new ContentErrorTask(this, e));
		}
	}
}
