/*
 * Close button handler for the person-detail error dialog; it finishes the activity of the page
 * view, reached through the dialog's load task.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3571048.view.PersonDetailPageView;

final class PersonErrorExitListener implements DialogInterface.OnClickListener {

	private PersonDetailErrorDialog owner;

	PersonErrorExitListener(PersonDetailErrorDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		PersonDetailPageView.getActivity(owner.owner.view).finish();
	}
}
