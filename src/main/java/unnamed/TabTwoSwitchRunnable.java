/*
 * Runnable posted by TabTwoClickListener that switches the detail page to tab two. It recolours
 * both tab buttons, shows tab two's comments in the shared list view, dismisses the progress
 * dialog and records tab two as current, all through the listener's DetailPageUpdater.
 */
package unnamed;

import cn.ralrotra.client3571048.view.WeiboDetailPageView;

final class TabTwoSwitchRunnable implements Runnable {
	private TabTwoClickListener parent;

	TabTwoSwitchRunnable(TabTwoClickListener parent) {
		this.parent = parent;
	}

	public final void run() {
		WeiboDetailPageView.getTabTwoButton(parent.parent.view).setTextColor(parent.parent.view.getResources().getColor(R.color.tab_selected));
		WeiboDetailPageView.getTabOneButton(parent.parent.view).setTextColor(parent.parent.view.getResources().getColor(R.color.tab_normal));
		// The adapter is built once and then reused. A null or empty tab two list sets no adapter,
		// leaving the previous tab's rows in the list.
		if (WeiboDetailPageView.getTabTwoAdapter(parent.parent.view) == null) {
			if ((parent.parent.detail.tabTwoList != null) && (parent.parent.detail.tabTwoList.items.size() > 0)) {
				WeiboDetailPageView.setTabTwoAdapter(parent.parent.view, new WeiboCommentListAdapter(parent.parent.view, parent.parent.activity, parent.parent.detail.tabTwoList.items));
				if (parent.parent.detail.tabTwoList.nextPage != null) {
					WeiboDetailPageView.getTabTwoAdapter(parent.parent.view).items.add(new SectionItem(WeiboDetailPageView.getActivity(parent.parent.view).getString(R.string.weibo_more)));
					// The next page lives on the view and is shared by both tabs, so each switch
					// writes its own tab's value.
					WeiboDetailPageView.setNextPage(parent.parent.view, parent.parent.detail.tabTwoList.nextPage);
				}
				WeiboDetailPageView.getListView(parent.parent.view).setAdapter(WeiboDetailPageView.getTabTwoAdapter(parent.parent.view));
			}
		} else {
			WeiboDetailPageView.getListView(parent.parent.view).setAdapter(WeiboDetailPageView.getTabTwoAdapter(parent.parent.view));
			// The next page is restored on reuse because a switch to tab one may have overwritten
			// it.
			WeiboDetailPageView.setNextPage(parent.parent.view, parent.parent.detail.tabTwoList.nextPage);
		}
		WeiboDetailPageView.getProgressDialog(parent.parent.view).dismiss();
		WeiboDetailPageView.setCurrentTab(parent.parent.view, (byte) 2);
	}
}
