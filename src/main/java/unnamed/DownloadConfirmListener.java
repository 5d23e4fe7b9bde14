/*
 * Positive-button handler of the download question: it opens the stored URL with an ACTION_VIEW
 * intent so that another app handles it.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.ralrotra.client3571048.MyApplication;

/**
 * Download confirmed: hands the URL to the app that views it.
 */
public final class DownloadConfirmListener implements DialogInterface.OnClickListener {
	private String url;

	public DownloadConfirmListener(Object owner, String url) {
		this.url = url;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.url));
		// The intent starts from the application context, which has no activity task, so NEW_TASK
		// is required.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		MyApplication.appContext.startActivity(intent);
	}
}
