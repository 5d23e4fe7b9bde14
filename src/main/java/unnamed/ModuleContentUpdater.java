/*
 * Applies a module page's loaded data to its views. Non-empty HTML is loaded into the web view
 * with the app's base URL. Otherwise the native content layout is shown, given the optional
 * background color and image, and filled by the page renderer. Both paths end by updating the
 * page.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3571048.view.ModulePageView;

public final class ModuleContentUpdater implements Runnable {

	private ModulePageView view;

	public ModuleContentUpdater(ModulePageView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		// html is dereferenced without a null check, so the page data must carry a non-null
		// string.
		if (!ModulePageView.getPageData(view).html.equals("")) {
			ModulePageView.getContentLayout(view).setVisibility(View.GONE);
			ModulePageView.getWebView(view).setVisibility(View.VISIBLE);
			ModulePageView.getWebView(view).loadDataWithBaseURL(ApiConfig.getBaseUrl(ModulePageView.getActivity(view), ""),
					ModulePageView.getPageData(view).html, "text/html", "utf-8", "");
		} else {
			ModulePageView.getWebView(view).setVisibility(View.GONE);
			ModulePageView.getContentLayout(view).setVisibility(View.VISIBLE);
			// A color of 0 counts as unset and leaves the layout's background unchanged.
			if (ModulePageView.getPageData(view).backgroundColor != 0) {
				ModulePageView.getContentLayout(view).setBackgroundColor(
						ModulePageView.getPageData(view).backgroundColor);
			}
			if (ModulePageView.getPageData(view).backgroundImageUrl != null
					&& !ModulePageView.getPageData(view).backgroundImageUrl.equals("")) {
				new BackgroundLoader(ModulePageView.getActivity(view), ModulePageView.getContentLayout(view),
						ModulePageView.getPageData(view).backgroundImageUrl).execute();
			}
			ModulePageView.getRenderer(view).render(ModulePageView.getPageData(view), ModulePageView.getActivity(view));
			// Only the native branch clears the loading flag here; the HTML branch leaves it as it
			// was.
			ModulePageView.setLoading(this.view, false);
		}
		ModulePageView.updatePage(this.view);
	}
}
