/*
 * Wraps the viewer's WebView and its control panel: hide and show only switch the panel between
 * GONE and VISIBLE, and reload asks the WebView to load its current page again.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;

/**
 * The image viewer's controls: the panel of buttons and menu over the image's WebView.
 */
public final class ViewerControls {
	private WebView webView;
	private View panel;

	public ViewerControls(WebView webView, View panel) {
		this.webView = webView;
		this.panel = panel;
	}

	/** Loads the image again. */
	public void reload() {
		this.webView.reload();
	}

	public void hide() {
		this.panel.setVisibility(View.GONE);
	}

	public void show() {
		this.panel.setVisibility(View.VISIBLE);
	}
}
