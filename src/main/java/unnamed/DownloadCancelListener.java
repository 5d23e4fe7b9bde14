/*
 * Negative-button handler of the download question; dismissing the dialog is its only effect.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Download declined: only closes the question.
 */
public final class DownloadCancelListener implements DialogInterface.OnClickListener {
	public DownloadCancelListener(Object owner) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
