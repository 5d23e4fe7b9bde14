/*
 * Runs when the detail load throws. run shows the exception's message in a dialog whose two
 * buttons both call back into this object, and onClick tells them apart by which.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.ralrotra.client3571048.R;
import cn.ralrotra.client3571048.view.WeiboDetailPageView;

/**
 * Shows a failed load's error with retry (load again) or exit (close the screen).
 */
final class WeiboDetailErrorRunnable implements Runnable, DialogInterface.OnClickListener {
	private WeiboDetailLoadRunnable loadRunnable;
	private Exception error;

	WeiboDetailErrorRunnable(WeiboDetailLoadRunnable loadRunnable, Exception error) {
		this.loadRunnable = loadRunnable;
		this.error = error;
	}

	public final void run() {
		// The dialog sets no cancel listener, so closing it with back leaves the screen as it is.
		new AlertDialog.Builder(WeiboDetailPageView.getActivity(this.loadRunnable.detailPageView))
				.setIcon(R.drawable.alert_dialog_icon_a).setTitle(R.string.bupdate_dialog_title)
				.setMessage(this.error.getMessage())
				.setPositiveButton(R.string.bupdate_dialog_confirm_button_retry, this)
				.setNegativeButton(R.string.bupdate_dialog_confirm_cancel_exit, this).show();
	}

	public final void onClick(DialogInterface dialog, int which) {
		// Retry refreshes the page view with its activity; any other button, here only Exit,
		// finishes that activity.
		if (which == DialogInterface.BUTTON_POSITIVE) {
			WeiboDetailPageView.refresh(this.loadRunnable.detailPageView, WeiboDetailPageView.getActivity(this.loadRunnable.detailPageView));
		} else {
			WeiboDetailPageView.getActivity(this.loadRunnable.detailPageView).finish();
		}
	}
}
