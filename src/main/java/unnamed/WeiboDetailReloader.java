/*
 * Lets code that holds only an ActionCallback reload a post's detail page: the constructor keeps
 * the page view, and each reload() refreshes that same view.
 */
package unnamed;

import cn.ralrotra.client3571048.view.WeiboDetailPageView;

public final class WeiboDetailReloader implements ActionCallback {
	private WeiboDetailPageView detailPageView;

	public WeiboDetailReloader(WeiboDetailPageView page) {
		this.detailPageView = page;
	}

	@Override
	public final void reload() {
		// On refresh, the view is refreshed with the activity it belongs to.
		WeiboDetailPageView.refresh(this.detailPageView, WeiboDetailPageView.getActivity(this.detailPageView));
	}
}
