/*
 * Web view client for module pages. It logs page start and finish, and cancels any load that hits
 * an SSL error. When a page finishes, it turns images on and clears the page's loading flag. Link
 * clicks go to other apps, to the web view itself, or to the app's own URL handling.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.ralrotra.client3571048.view.ModulePageView;

public final class ModuleWebViewClient extends WebViewClient {

	private ModulePageView pageView;

	public ModuleWebViewClient(ModulePageView pageView) {
		this.pageView = pageView;
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		AlertHelper.logDebug("ZhuiDebug", "onPageStarted:"
				+ url);
	}

	@Override
	public final void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		// Cancelling makes the web view abort the request instead of proceeding past the
		// certificate error.
		handler.cancel();
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		AlertHelper.logDebug("ZhuiDebug", "onPageFinished");
		super.onPageFinished(view, url);
		// Images are allowed and loaded automatically from here on, once the document itself has
		// finished.
		view.getSettings().setBlockNetworkImage(false);
		view.getSettings().setLoadsImagesAutomatically(true);
		view.setVisibility(WebView.VISIBLE);
		ModulePageView.setLoading(this.pageView, false);
		// Flushes cookies set by the page to persistent storage.
		CookieSyncManager.getInstance().sync();
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning true tells the web view the app has taken the URL; false lets the web view
		// load it itself.
		boolean result = true;
		// mail, map and phone links are handed to other apps
		if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:")) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			ModulePageView.getActivity(this.pageView).startActivity(intent);
		} else {
			UrlAction action = AlertHelper.handleUrl(ModulePageView.getActivity(this.pageView), url);
			if (action.handledByWebView) {
				result = false;
				super.shouldOverrideUrlLoading(view, url);
			} else {
				if (action.type == ActionType.ACTIONGROUP) {
					// The action group value must parse as an int, or NumberFormatException is
					// thrown; the id is sent through handleUrl again, so value "12" becomes
					// "actionitems:12".
					int actionGroupId = Integer.parseInt(action.value);
					AlertHelper.handleUrl(ModulePageView.getActivity(this.pageView), "actionitems:"
							+ actionGroupId);
				}
				result = true;
			}
		}
		return result;
	}
}
