/*
 * Posted to the main handler after a person-detail load throws. It shows the exception message
 * with retry and close buttons, wired to PersonRetryListener and PersonErrorExitListener.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3571048.R;
import cn.ralrotra.client3571048.view.PersonDetailPageView;

final class PersonDetailErrorDialog implements Runnable {

	final PersonDetailLoadTask owner;
	
	private Exception error;

	PersonDetailErrorDialog(PersonDetailLoadTask owner, Exception error) {
		this.owner = owner;
		this.error = error;
	}

	@Override
	public final void run() {
		// Any exception while building or showing the dialog is printed and swallowed.
		try {
			new AlertDialog.Builder(PersonDetailPageView.getActivity(owner.view))
					.setIcon(R.drawable.alert_dialog_icon_a)
					.setTitle(R.string.bupdate_dialog_title)
					.setMessage(error.getMessage())
					.setPositiveButton(
							R.string.bupdate_dialog_confirm_button_retry,
							new PersonRetryListener(this))
					.setNegativeButton(
							R.string.close,
							new PersonErrorExitListener(this)).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
