/*
 * Chrome client that wraps the client handed to its superclass and replaces JavaScript alerts with
 * a cancelable dialog on the app's current activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.ralrotra.client3571048.MyApplication;
import cn.ralrotra.client3571048.MyWebChromeClient;
import cn.ralrotra.client3571048.R;
import cn.ralrotra.client3571048.view.WeShopAroundDetailView;

public final class ShopWebChromeClient extends MyWebChromeClient {

	public ShopWebChromeClient(WeShopAroundDetailView view, WebChromeClient originWebChromeClient) {
		super(originWebChromeClient);
	}
	
	@Override
	public final boolean onJsAlert(WebView view, String url, String message, 
			JsResult result) {
		AlertDialog.Builder builder = new AlertDialog.Builder(MyApplication.currentActivity)
		.setTitle(R.string.bupdate_dialog_title)
		.setMessage(message)
		.setNegativeButton(R.string.close
				, new JsAlertListener(this));
		builder.setCancelable(true);
		builder.create();
		builder.show();
		// The JS result is cancelled at once, so the script goes on without waiting for the
		// dialog. Returning true stops the web view from showing its own alert.
		result.cancel();
		return true;
	}
}
