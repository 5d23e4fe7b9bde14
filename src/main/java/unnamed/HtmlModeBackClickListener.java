/*
 * Reaches the web view through setup.task.activity, so it works only once HtmlModeSetup holds its
 * task.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3571048.HtmlModeActivity;

/**
 * Toolbar back: back in the page's history; on the first page it asks whether to leave the app.
 */
final class HtmlModeBackClickListener implements View.OnClickListener {
	final HtmlModeSetup setup;

	HtmlModeBackClickListener(HtmlModeSetup setup) {
		this.setup = setup;
	}

	@Override
	public final void onClick(View view) {
		// With no earlier page to return to, back becomes an exit question instead of doing
		// nothing.
		if (this.setup.task.activity.webView.canGoBack()) {
			this.setup.task.activity.webView.goBack();
		} else {
			HtmlModeActivity.askExit(this.setup.task.activity, new ExitAppClickListener(this));
		}
	}
}
