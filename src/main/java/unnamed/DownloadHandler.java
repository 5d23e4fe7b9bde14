/*
 * WebView download listener that asks the user to confirm each download in a notice dialog.
 * Confirming hands the URL to DownloadConfirmListener, and cancelling goes to
 * DownloadCancelListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.ralrotra.client3571048.MyApplication;

public final class DownloadHandler implements DownloadListener {
	
	public DownloadHandler(Object owner) {
		
	}
	
	/**
	 * Only the URL reaches the confirm listener. The dialog is built on the current activity.
	 */
	@Override
	public final void onDownloadStart(final String url, final String userAgent,
			final String contentDisposition, final String mimetype, final long contentLength) {
		new AlertDialog.Builder(MyApplication.currentActivity).setIcon(R.drawable.icon)
		.setTitle(R.string.notice).setMessage(R.string.web_download_confirm)
		.setPositiveButton(R.string.ok, new DownloadConfirmListener(this, url))
		.setNegativeButton(R.string.cancel, new DownloadCancelListener(this)).show();
	}


}
