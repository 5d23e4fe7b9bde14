/*
 * Reaches the web view through the shared HtmlModeSetup and calls goForward without the
 * canGoForward check the back button makes.
 */
package unnamed;

import android.view.View;

/**
 * Toolbar forward: forward in the page's history.
 */
final class HtmlModeForwardClickListener implements View.OnClickListener {
	private HtmlModeSetup setup;

	HtmlModeForwardClickListener(HtmlModeSetup setup) {
		this.setup = setup;
	}

	@Override
	public final void onClick(View view) {
		this.setup.task.activity.webView.goForward();
	}
}
