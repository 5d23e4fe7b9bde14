/*
 * A click on the delete link starts a new thread running DetailCommentDeleteRunnable, which reads
 * the adapter, item and position kept here; every click starts another thread.
 */
package unnamed;

import android.view.View;

/**
 * The delete link of a comment on the detail page: deletes it off the UI thread.
 */
final class DetailCommentDeleteClickListener implements View.OnClickListener {
	final DetailCommentAdapter adapter;
	final CommentInfo item;
	final int position;

	DetailCommentDeleteClickListener(DetailCommentAdapter adapter, CommentInfo item, int position) {
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		new Thread(new DetailCommentDeleteRunnable(this)).start();
	}
}
