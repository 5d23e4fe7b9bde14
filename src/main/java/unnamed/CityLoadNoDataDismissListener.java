/*
 * Dialog button handler for the no-cities case: any button just dismisses the dialog, and nothing
 * is reloaded.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Closes the dialog of a city load that found no cities.
 */
final class CityLoadNoDataDismissListener implements DialogInterface.OnClickListener {
	CityLoadNoDataDismissListener(CityLoadTask task) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
