/*
 * Reads the input's text on the UI thread at click time and hands that copy to a
 * CommentSubmitRunnable on a new thread, so later edits do not change what is sent.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3571048.view.WeShopDetailPageView;

/**
 * The detail page's send button: posts the comment in the input off the UI thread.
 */
public final class CommentSendClickListener implements View.OnClickListener {
	final WeShopDetailPageView view;

	public CommentSendClickListener(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		new Thread(new CommentSubmitRunnable(this, WeShopDetailPageView.getCommentInput(this.view).getText().toString())).start();
	}
}
