/*
 * Handles downloads started from a module page's web view by asking the user to confirm. The
 * confirm button hands the URL to DownloadConfirmListener, and the cancel button goes to
 * DownloadCancelListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.ralrotra.client3571048.MyApplication;
import cn.ralrotra.client3571048.R;
import cn.ralrotra.client3571048.view.ModulePageView;

public final class ModuleDownloadListener implements DownloadListener {

	public ModuleDownloadListener(ModulePageView view) {
	}

	@Override
	public final void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		// The dialog is built on the application's current activity, so it appears over whichever
		// activity is in front.
		new AlertDialog.Builder(MyApplication.currentActivity)
				.setIcon(R.drawable.alert_dialog_icon_a)
				.setTitle(R.string.bupdate_dialog_title)
				.setMessage(R.string.bupdate_dialog_content).setPositiveButton(
						R.string.bupdate_dialog_confirm_button_download_2,
						new DownloadConfirmListener(this, url))
				.setNegativeButton(R.string.bupdate_dialog_confirm_button_cancel,
						new DownloadCancelListener(this))
				.show();
	}
}
