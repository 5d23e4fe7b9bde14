/*
 * Dialog button handler that closes the dialog whichever button was pressed and does nothing else.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Closes the dialog of a city load that failed.
 */
final class CityLoadErrorDismissListener implements DialogInterface.OnClickListener {
	CityLoadErrorDismissListener(CityLoadTask task) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
