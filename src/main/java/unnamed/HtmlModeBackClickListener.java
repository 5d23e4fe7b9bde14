package unnamed;

import android.view.View;

import cn.ralrotra.client3571048.HtmlModeActivity;

/**
 * Toolbar back: back in the page's history; on the first page it asks whether to leave the app.
 */
final class HtmlModeBackClickListener implements View.OnClickListener {
	final HtmlModeSetup holder;

	HtmlModeBackClickListener(HtmlModeSetup holder) {
		this.holder = holder;
	}

	@Override
	public final void onClick(View view) {
		if (this.holder.holder.activity.webView.canGoBack()) {
			this.holder.holder.activity.webView.goBack();
		} else {
			HtmlModeActivity.askExit(this.holder.holder.activity, new ExitAppClickListener(this));
		}
	}
}
