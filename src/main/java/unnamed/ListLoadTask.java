/*
 * Fetches one page of up to 20 entries in the background through ApiClient.getCouponList, for the
 * list view's request parameters and current page number, and stores the response on the
 * MListView.
 */
package unnamed;

import cn.ralrotra.client3571048.view.MListView;

public final class ListLoadTask implements Runnable {
	final MListView listView;

	public ListLoadTask(MListView listView) {
		this.listView = listView;
	}

	@Override
	public final void run() {
		try {
			MListView.setResponse(listView, ApiClient.getCouponList(MListView.getActivity(listView), 
					MListView.getRequest(listView).actionParam, MListView.getPageNo(listView), 20));
			// A failed status posts a toast. A successful response with no items stops here.
			if (!MListView.getResponse(listView).status.success) {
				MListView.getUiHandler(listView).post(new ListStatusToast(this));
			} else if (MListView.getResponse(listView).items.size() > 0) {
				if (MListView.getResponse(listView).paging != null) {
					MListView.setPageNo(listView, MListView.getResponse(listView).paging.pageIndex);
					MListView.setTotalPages(listView, MListView.getResponse(listView).paging.pageCount);
					// The page number and total come from the server's paging data. For example,
					// page 3 of 3 sets reachedEnd, and page 2 of 3 clears it.
					if (MListView.getPageNo(listView) == MListView.getTotalPages(listView)) {
						MListView.getListView(listView).reachedEnd = true;
					} else {
						MListView.getListView(listView).reachedEnd = false;
					}
				}
				MListView.onLoadComplete(listView);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception, including one from the fetch itself, is reported as a toast on the UI
			// thread.
			MListView.getUiHandler(listView).post(new ListErrorToast(this, e));
		}
	}
}
