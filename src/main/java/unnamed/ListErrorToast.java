/*
 * Runnable posted to the list view's UI handler that shows the exception's message as a short
 * toast.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3571048.view.MListView;

final class ListErrorToast implements Runnable {
	private ListLoadTask task;
	private Exception error;
	ListErrorToast(ListLoadTask task, Exception error) {
		this.task = task;
		this.error = error;
	}
	@Override
	public final void run() {
		Toast.makeText(MListView.getActivity(task.listView), this.error.getMessage(), Toast.LENGTH_SHORT).show();
	}
}
