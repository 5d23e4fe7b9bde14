/*
 * Runnable posted by TabOneClickListener that switches the detail page to tab one. It recolours
 * both tab buttons, puts tab one's comments into the shared list view, dismisses the progress
 * dialog and records tab one as current. It reaches the page, the data and the activity through
 * the listener's DetailPageUpdater.
 */
package unnamed;

import cn.ralrotra.client3571048.view.WeiboDetailPageView;

final class TabOneSwitchRunnable implements Runnable {
	private TabOneClickListener parent;

	TabOneSwitchRunnable(TabOneClickListener parent) {
		this.parent = parent;
	}

	public final void run() {
		WeiboDetailPageView.getTabOneButton(parent.parent.view).setTextColor(parent.parent.view.getResources().getColor(R.color.tab_selected));
		WeiboDetailPageView.getTabTwoButton(parent.parent.view).setTextColor(parent.parent.view.getResources().getColor(R.color.tab_normal));
		// The adapter is built only on the first switch. Later switches reuse it, so its "more"
		// row stays. If tab one's list is null or empty, no adapter is set and the list keeps its
		// previous adapter.
		if (WeiboDetailPageView.getTabOneAdapter(parent.parent.view) == null) {
			if ((parent.parent.detail.tabOneList != null) && (parent.parent.detail.tabOneList.items.size() > 0)) {
				WeiboDetailPageView.setTabOneAdapter(parent.parent.view, new WeiboCommentListAdapter(parent.parent.view, parent.parent.activity, parent.parent.detail.tabOneList.items));
				if (parent.parent.detail.tabOneList.nextPage != null) {
					WeiboDetailPageView.getTabOneAdapter(parent.parent.view).items.add(new SectionItem(WeiboDetailPageView.getActivity(parent.parent.view).getString(R.string.weibo_more)));
					// Tab one's next page is stored on the view, as in the first fill.
					WeiboDetailPageView.setNextPage(parent.parent.view, parent.parent.detail.tabOneList.nextPage);
				}
				WeiboDetailPageView.getListView(parent.parent.view).setAdapter(WeiboDetailPageView.getTabOneAdapter(parent.parent.view));
			}
		} else {
			WeiboDetailPageView.getListView(parent.parent.view).setAdapter(WeiboDetailPageView.getTabOneAdapter(parent.parent.view));
			// The next page is shared with tab two, so reusing the adapter must restore tab one's
			// value. An existing adapter implies that tabOneList was non-null when it was built.
			WeiboDetailPageView.setNextPage(parent.parent.view, parent.parent.detail.tabOneList.nextPage);
		}
		WeiboDetailPageView.getProgressDialog(parent.parent.view).dismiss();
		// Once the current tab is 1, further clicks on tab one are ignored by its listener.
		WeiboDetailPageView.setCurrentTab(parent.parent.view, (byte) 1);
	}
}
