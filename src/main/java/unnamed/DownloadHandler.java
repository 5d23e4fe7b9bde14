package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.ralrotra.client3571048.MyApplication;

/**
 * Asks for confirmation before a download starts.
 */
public final class DownloadHandler implements DownloadListener {
	
	public DownloadHandler(Object owner) {
		
	}
	
	/**
	 * Only the URL reaches the confirm listener. The dialog is built on the current activity.
	 */
	@Override
	public final void onDownloadStart(final String url, final String userAgent,
			final String contentDisposition, final String mimetype, final long contentLength) {
		new AlertDialog.Builder(MyApplication.currentActivity).setIcon(2130837672)
		.setTitle(2131165224).setMessage(2131165373)
		.setPositiveButton(2131165221, new DownloadConfirmListener(this, url))
		.setNegativeButton(2131165222, new DownloadCancelListener(this)).show();
	}


}
