/*
 * Runs when the check finds a newer version. run builds a dialog showing the message, and the same
 * object serves as the listener of the Download button.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.ralrotra.client3571048.R;

/**
 * A newer version: its details, and Download opens its download address.
 */
final class UpdateSuccessRunnable implements Runnable, DialogInterface.OnClickListener {
	private CheckUpdateRunnable parent;
	private String message;
	private String url;

	UpdateSuccessRunnable(CheckUpdateRunnable parent, String message, String url) {
		this.parent = parent;
		this.message = message;
		this.url = url;
	}

	@Override
	public final void run() {
		new AlertDialog.Builder(this.parent.owner.host.activity).setIcon(R.drawable.icon).setTitle(R.string.update_title)
				.setMessage(this.message).setPositiveButton(R.string.bupdate_dialog_confirm_button_download_2, this)
				.setNegativeButton(R.string.cancel, null).show();
	}

	/** Download. */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The stored url is parsed as given and opened with ACTION_VIEW, so whatever app handles
		// that link takes the download. Cancel has no listener, so it only closes the dialog.
		this.parent.owner.host.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.url)));
	}
}
