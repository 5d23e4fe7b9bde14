/*
 * Must run on the UI thread, as Toast requires; it reaches the activity and the response through
 * static accessors of MListView.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3571048.view.MListView;

/**
 * Posted by ListLoadTask when the response status is not ok. It shows the status message as a
 * short toast.
 */
final class ListStatusToast implements Runnable {
	private ListLoadTask task;
	ListStatusToast(ListLoadTask task) {
		this.task = task;
	}
	@Override
	public final void run() {
		// The message is read when this runs, so the toast shows the response the list view holds
		// at that moment.
		Toast.makeText(MListView.getActivity(task.listView), MListView.getResponse(task.listView).status.message, Toast.LENGTH_SHORT).show();
	}
}
