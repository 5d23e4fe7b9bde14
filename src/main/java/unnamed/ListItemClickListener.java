package unnamed;

import android.view.View;

import cn.ralrotra.client3571048.view.MListView;

/**
 * Opens the bound item's action through ActionLauncher, using the list view's context.
 */
final class ListItemClickListener implements View.OnClickListener {
	private ListAdapter adapter;
	private ShopItem item;

	ListItemClickListener(ListAdapter adapter, ShopItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		ActionLauncher.launch(MListView.getActivity(adapter.listView), item.action, null);
	}
}
