/*
 * Passes page progress and title on to a wrapped WebChromeClient. It also routes the WebView's
 * onShowFileChooser into the three-argument openFileChooser. The openFileChooser bodies here are
 * empty, so only a subclass that overrides them acts on a file input.
 */
package cn.ralrotra.client3571048;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * A WebChromeClient whose subclasses take the page's file inputs in openFileChooser: the WebView
 * calls onShowFileChooser, which hands over to the three-argument form. The client it wraps gets
 * the page's progress and title.
 */
public class MyWebChromeClient extends WebChromeClient {
	private WebChromeClient client;

	/**
	 * The wrapped client must not be null, because the progress and title callbacks call it
	 * without a check.
	 */
	public MyWebChromeClient(WebChromeClient client) {
		this.client = client;
	}

	public void openFileChooser(ValueCallback uploadMsg, String acceptType, String capture) {
	}

	public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
	}

	public void openFileChooser(ValueCallback uploadMsg) {
	}

	/** The chosen Uri, or null on cancel, goes back to the page as a list of one or none. */
	@Override
	public boolean onShowFileChooser(WebView view, final ValueCallback<Uri[]> filePathCallback,
			FileChooserParams params) {
		openFileChooser(new ValueCallback<Uri>() {
			@Override
			public void onReceiveValue(Uri uri) {
				filePathCallback.onReceiveValue(uri == null ? null : new Uri[] { uri });
			}
		}, TextUtils.join(",", params.getAcceptTypes()), params.isCaptureEnabled() ? "*" : "");
		// Returning true tells the WebView that the chooser is handled, so filePathCallback has to
		// be answered, with null on cancel, before the page can choose again.
		return true;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		this.client.onProgressChanged(view, newProgress);
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		this.client.onReceivedTitle(view, title);
	}
}
