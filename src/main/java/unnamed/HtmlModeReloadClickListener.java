package unnamed;

import android.view.View;

/**
 * Toolbar reload: loads the page again.
 */
final class HtmlModeReloadClickListener implements View.OnClickListener {
	private HtmlModeSetup holder;

	HtmlModeReloadClickListener(HtmlModeSetup holder) {
		this.holder = holder;
	}

	@Override
	public final void onClick(View view) {
		this.holder.holder.activity.webView.reload();
	}
}
