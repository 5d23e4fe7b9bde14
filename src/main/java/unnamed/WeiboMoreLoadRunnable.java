/*
 * Runs on the thread that WeiboMoreClickListener starts. It builds the WeiboComments URL from the
 * item's site, its URL-encoded source id, the view's stored next-page query and the common params.
 * Network and parse errors both become a failed LoadResult with the load_failed text. All UI work
 * is posted to the view's handler, which always dismisses the progress dialog first.
 */
package unnamed;

import java.net.URLEncoder;

import cn.ralrotra.client3571048.BaseActivity;
import cn.ralrotra.client3571048.view.WeiboDetailPageView;

/**
 * Loads the next page of the current tab's list off the UI thread, then puts its rows in place of
 * the "more" row, with a new "more" row while there is a further page.
 */
public final class WeiboMoreLoadRunnable implements Runnable {
	private WeiboDetailPageView view;

	public WeiboMoreLoadRunnable(WeiboDetailPageView view) {
		this.view = view;
	}

	public final void run() {
		final BaseActivity activity = WeiboDetailPageView.getActivity(this.view);
		ActionItem item = WeiboDetailPageView.getActionItem(this.view);
		LoadResult status;
		WeiboList list = null;
		try {
			HttpResponses response = HttpClient.request(activity, ApiConfig.getBaseUrl(activity, item.siteUrl)
					+ "/weibo/WeiboComments." + ApiConfig.pageExtension + "?SourceID=" + URLEncoder.encode(item.sourceId)
					+ WeiboDetailPageView.getNextPage(this.view) + ApiConfig.getCommonParams(activity), 0, false, true);
			status = new LoadResult(response.getObject("StatusInfo"));
			list = new WeiboList(response.json);
		} catch (Exception e) {
			status = new LoadResult();
			status.message = activity.getString(R.string.load_failed);
		}
		// These are finals so the posted runnable can capture them. page stays null on failure,
		// but the early return on a failed result keeps it from being read.
		final LoadResult result = status;
		final WeiboList page = list;
		WeiboDetailPageView.getHandler(this.view).post(new Runnable() {
			public void run() {
				WeiboDetailPageView.getProgressDialog(view).dismiss();
				if (!result.success) {
					ActionLauncher.showError(activity, result.message, result);
					return;
				}
				boolean tabOne = WeiboDetailPageView.getCurrentTab(view) == 1;
				WeiboCommentListAdapter adapter = tabOne ? WeiboDetailPageView.getTabOneAdapter(view) : WeiboDetailPageView.getTabTwoAdapter(view);
				WeiboList tabList = tabOne ? WeiboDetailPageView.getDetail(view).tabOneList : WeiboDetailPageView.getDetail(view).tabTwoList;
				// Removes the last row, which is the tapped "more" row, before the new rows are
				// appended after the existing ones.
				adapter.items.remove(adapter.items.size() - 1);
				adapter.items.addAll(page.items);
				// The new query goes to the view through setNextPage, and the value it returns
				// becomes the tab list's nextPage.
				tabList.nextPage = WeiboDetailPageView.setNextPage(view, page.nextPage);
				if (page.nextPage != null) {
					adapter.items.add(new SectionItem(activity.getString(R.string.weibo_more)));
				}
				adapter.notifyDataSetChanged();
				view.setListViewHeightBasedOnChildren(WeiboDetailPageView.getListView(view));
			}
		});
	}
}
