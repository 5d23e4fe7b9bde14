package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Page client of HtmlModeActivity: app links go through AlertHelper.handleUrl (an action group
 * as "actionitems:"), other links load in the page; a finished page loads its images and gives
 * the activity its title.
 */
final class HtmlModeWebViewClient extends WebViewClient {
	private HtmlModeSetup holder;

	HtmlModeWebViewClient(HtmlModeSetup holder) {
		this.holder = holder;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		UrlAction action = AlertHelper.handleUrl(this.holder.holder.activity, url);
		if (action.type == ActionType.ACTIONGROUP) {
			AlertHelper.handleUrl(this.holder.holder.activity, "actionitems:" + action.value);
		}
		return !action.handledByWebView;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		view.getSettings().setBlockNetworkImage(false);
		this.holder.holder.activity.title = view.getTitle() == null ? "" : view.getTitle();
	}
}
