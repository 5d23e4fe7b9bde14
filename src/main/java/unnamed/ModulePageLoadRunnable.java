/*
 * Runs as a background job on ModulePageView's state, which it reads and writes only through
 * static accessors: the loading flag, the fetched page, the handler and the progress dialog. On
 * success the page goes to onPageLoaded; a failed status or an exception is posted to the main
 * handler as a dialog.
 */
package unnamed;

import cn.ralrotra.client3571048.view.ModulePageView;

/**
 * Loads the module page off the UI thread and posts results back to it.
 */
public final class ModulePageLoadRunnable implements Runnable {

	final ModulePageView view;

	public ModulePageLoadRunnable(ModulePageView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		try {
			// The flag is set before fetching so a second start while loading does nothing.
			if (!ModulePageView.isLoading(this.view)) {
				ModulePageView.setLoading(this.view, true);
				ModulePageView.setPageData(this.view, AlertHelper.loadModulePage(ModulePageView.getActivity(this.view),
						ModulePageView.getModuleId(this.view), ModulePageView.getModuleParams(this.view)));
				if (!ModulePageView.getPageData(this.view).result.success) {
					LoadResult result = ModulePageView.getPageData(this.view).result;
					// A failed load shows its actions on the main thread.
					ModulePageView.getMainHandler(this.view).post(new ModuleLoadResultPoster(this, result));
				} else {
					ModulePageView.onPageLoaded(this.view);
					ModulePageView.getProgressDialog(this.view).dismiss();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Clearing the flag lets a retry start a new load.
			ModulePageView.setLoading(this.view, false);
			ModulePageView.getProgressDialog(this.view).dismiss();
			// Any exception lands here, including one thrown by onPageLoaded, and the error dialog
			// is posted with it.
			ModulePageView.getMainHandler(this.view).post(new ModuleLoadErrorDialog(this, e));
		}
	}
}
