/*
 * Dialog button handler whose click does nothing itself; the dialog's own button handling does the
 * closing.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Neither login nor registration: the dialog closes and the user stays a guest.
 */
final class GuestCancelListener implements DialogInterface.OnClickListener {
	GuestCancelListener(AccountClickListener owner) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
