package unnamed;

import android.view.View;

import cn.ralrotra.client3571048.view.WeiboDetailPageView;

final class RetryClickListener implements View.OnClickListener {
	private CommentListAdapter2 adapter;

	RetryClickListener(CommentListAdapter2 adapter) {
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
