package unnamed;

import android.view.View;

/**
 * Toolbar forward: forward in the page's history.
 */
final class HtmlModeForwardClickListener implements View.OnClickListener {
	private HtmlModeSetup holder;

	HtmlModeForwardClickListener(HtmlModeSetup holder) {
		this.holder = holder;
	}

	@Override
	public final void onClick(View view) {
		this.holder.holder.activity.webView.goForward();
	}
}
