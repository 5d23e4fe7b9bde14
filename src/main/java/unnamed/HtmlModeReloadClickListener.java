/*
 * Reaches the web view through the shared HtmlModeSetup and reloads whatever page it currently
 * shows.
 */
package unnamed;

import android.view.View;

/**
 * Toolbar reload: loads the page again.
 */
final class HtmlModeReloadClickListener implements View.OnClickListener {
	private HtmlModeSetup setup;

	HtmlModeReloadClickListener(HtmlModeSetup setup) {
		this.setup = setup;
	}

	@Override
	public final void onClick(View view) {
		this.setup.task.activity.webView.reload();
	}
}
