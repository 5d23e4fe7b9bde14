/*
 * Runs on the UI thread after a failed fetch: it logs the exception and hands the view a
 * LoadResult whose only message is the network error text.
 */
package unnamed;

import cn.ralrotra.client3571048.R;
import cn.ralrotra.client3571048.view.CListFullView;

/**
 * Posted by FetchRunnable when the fetch threw: shows a network error that offers retry.
 */
final class FetchErrorRunnable implements Runnable {
	private FetchRunnable fetcher;
	private Exception error;

	FetchErrorRunnable(FetchRunnable fetcher, Exception error) {
		this.fetcher = fetcher;
		this.error = error;
	}

	@Override
	public final void run() {
		AlertHelper.logDebug("FetchRunnable", String.valueOf(this.error));
		// A new LoadResult is built because a thrown fetch brings no server status with it.
		LoadResult result = new LoadResult();
		result.message = CListFullView.getActivity(this.fetcher.view).getString(R.string.network_error);
		this.fetcher.view.showError(result);
	}
}
