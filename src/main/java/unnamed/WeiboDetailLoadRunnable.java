/*
 * Loads a WeiboDetailPageView's page in a run, using the view's loading flag so runs do not
 * overlap. It fetches through AlertHelper.loadPage with the view's action item, stores the result
 * on the view, then shows the HTML or posts a failure or error runnable to the view's handler.
 */
package unnamed;

import cn.ralrotra.client3571048.view.WeiboDetailPageView;

public final class WeiboDetailLoadRunnable implements Runnable {
    final WeiboDetailPageView detailPageView;

    public WeiboDetailLoadRunnable(WeiboDetailPageView page) {
        detailPageView = page;
    }

    @Override
    public final void run() {
        // The flag is set before the fetch, so a run that starts after this point returns at once.
        if (!WeiboDetailPageView.isLoading(detailPageView)) {
            WeiboDetailPageView.setLoading(detailPageView, true);
            AlertHelper.logDebug("ZhuiDebug", "StartLoadingHtml");
            try {
                WeiboDetailPageView.setPageResult(detailPageView, AlertHelper
                        .loadPage(WeiboDetailPageView.getActivity(detailPageView),
                                WeiboDetailPageView.getActionItem(detailPageView).siteUrl,
                                WeiboDetailPageView.getActionItem(detailPageView).sourceId, "",
                                WeiboDetailPageView.getActionItem(detailPageView).actionParam, 1, 0, "",
                                "", 200, WeiboDetailPageView.getActionItem(detailPageView), true));
                AlertHelper.logDebug("ZhuiDebug", "EndLoadingHtml");

                // This path returns without clearing the flag or dismissing the dialog; the status
                // goes to WeiboDetailFailureRunnable.
                if (!WeiboDetailPageView.getPageResult(detailPageView).status.success) {
                    WeiboDetailPageView.getHandler(detailPageView).post(new WeiboDetailFailureRunnable(this, WeiboDetailPageView.getPageResult(detailPageView).status));

                    return;
                }

                WeiboDetailPageView.showDetail(detailPageView, WeiboDetailPageView.getActivity(detailPageView),
                        WeiboDetailPageView.getPageResult(detailPageView).content.html);
                WeiboDetailPageView.setLoading(detailPageView, false);
                WeiboDetailPageView.getProgressDialog(detailPageView).dismiss();
                return;
            } catch (Exception e) {
                e.printStackTrace();
                WeiboDetailPageView.setLoading(detailPageView, false);
                WeiboDetailPageView.getProgressDialog(detailPageView).dismiss();
                WeiboDetailPageView.getHandler(detailPageView).post(new WeiboDetailErrorRunnable(this, e));
            }
        }
    }
}
