/*
 * Holds the setup only to reach HtmlModeActivity and its web view; both callbacks run on the UI
 * thread.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Page client of HtmlModeActivity: app links go through AlertHelper.handleUrl (an action group
 * as "actionitems:"), other links load in the page; a finished page loads its images and gives
 * the activity its title.
 */
final class HtmlModeWebViewClient extends WebViewClient {
	private HtmlModeSetup setup;

	HtmlModeWebViewClient(HtmlModeSetup setup) {
		this.setup = setup;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		UrlAction action = AlertHelper.handleUrl(this.setup.task.activity, url);
		if (action.type == ActionType.ACTIONGROUP) {
			AlertHelper.handleUrl(this.setup.task.activity, "actionitems:" + action.value);
		}
		// Returning true stops the web view from loading the URL itself, so only links marked
		// handledByWebView open in the page.
		return !action.handledByWebView;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// Network images are allowed again once a page finishes, so its pictures are fetched after
		// the page itself.
		view.getSettings().setBlockNetworkImage(false);
		// A page without a title stores "", so the activity's title is never null after a load.
		this.setup.task.activity.title = view.getTitle() == null ? "" : view.getTitle();
	}
}
