/*
 * Retry button handler for the person-detail error dialog. It starts the view's load task on a new
 * thread, then shows the progress dialog, which the task dismisses on success or on exception.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3571048.view.PersonDetailPageView;

final class PersonRetryListener implements DialogInterface.OnClickListener {

	private PersonDetailErrorDialog owner;

	PersonRetryListener(PersonDetailErrorDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		new Thread(PersonDetailPageView.getLoadTask(owner.owner.view)).start();
		PersonDetailPageView.getProgressDialog(owner.owner.view).show();
	}
}
