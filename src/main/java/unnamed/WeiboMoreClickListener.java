/*
 * Handles taps on the comment list's "more" row. It reaches the detail page only through the
 * adapter's view field, so that field must be set before the row can be tapped.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3571048.view.WeiboDetailPageView;

final class WeiboMoreClickListener implements View.OnClickListener {
	private WeiboCommentListAdapter adapter;

	WeiboMoreClickListener(WeiboCommentListAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * Shows the dialog, then runs the view's load-more task on a new thread instead of the UI
	 * thread.
	 */
	public final void onClick(View view) {
		WeiboDetailPageView.getProgressDialog(adapter.view).show();
		new Thread(WeiboDetailPageView.getLoadMoreTask(adapter.view)).start();
	}
}
