/*
 * Keeps the adapter, comment and row position from when the row was bound. A click starts a
 * CommentDeleteRunnable on a new thread, which reads these fields to delete the comment and then
 * update the list.
 */
package unnamed;

import android.view.View;

/**
 * The delete link of a comment in the comment list: deletes it off the UI thread.
 */
final class CommentDeleteClickListener implements View.OnClickListener {
	final CommentListAdapter adapter;
	final CommentInfo comment;
	final int position;

	CommentDeleteClickListener(CommentListAdapter adapter, CommentInfo comment, int position) {
		this.adapter = adapter;
		this.comment = comment;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		new Thread(new CommentDeleteRunnable(this)).start();
	}
}
