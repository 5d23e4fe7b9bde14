/*
 * Applies the latest loaded page to the list. Page 1 replaces the item list and later pages are
 * appended to it. The adapter is created on first use; otherwise it is pointed at the list and
 * notified.
 */
package unnamed;

import cn.ralrotra.client3571048.view.MListView;

public final class ListUpdateTask implements Runnable {
	private MListView listView;

	public ListUpdateTask(MListView listView) {
		this.listView = listView;
	}

	@Override
	@SuppressWarnings("unchecked")
	public final void run() {
		// For example, at page number 2 the response's items are added after page 1's items.
		if (MListView.getPageNo(listView) > 1) {
				MListView.getItems(listView).addAll(MListView.getResponse(listView).items);
		} else {
			MListView.setItems(listView, MListView.getResponse(listView).items);
		}
		if (MListView.getListAdapter(listView) == null) {
			MListView.setListAdapter(listView, new ListAdapter(listView, MListView.getActivity(listView), 
					MListView.getAdapterConfig(listView), MListView.getItems(listView)));
			MListView.getListView(listView).setAdapter(MListView.getListAdapter(listView));
		} else {
			MListView.getListAdapter(listView).items = MListView.getItems(listView);
			MListView.getListAdapter(listView).notifyDataSetChanged();
		}
	}
}
