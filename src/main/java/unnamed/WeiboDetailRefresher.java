/*
 * A RefreshCallback for the post detail page that holds only the page view; each onRefresh reads
 * the view's activity and its page result afresh.
 */
package unnamed;

import cn.ralrotra.client3571048.view.WeiboDetailPageView;

public final class WeiboDetailRefresher implements RefreshCallback {
	private WeiboDetailPageView detailPageView;

	public WeiboDetailRefresher(WeiboDetailPageView page) {
		this.detailPageView = page;
	}

	@Override
	public final void onRefresh() {
		// Hands the page result held by the view to its activity when the action fires.
		WeiboDetailPageView.getActivity(detailPageView).applyPageResult(WeiboDetailPageView.getPageResult(detailPageView));
	}
}
