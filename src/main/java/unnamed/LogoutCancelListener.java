/*
 * onClick does nothing and the owner is ignored; AlertDialog closes itself after the button press.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Logout declined: the dialog closes and the user stays logged in.
 */
final class LogoutCancelListener implements DialogInterface.OnClickListener {
	LogoutCancelListener(AccountClickListener owner) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
