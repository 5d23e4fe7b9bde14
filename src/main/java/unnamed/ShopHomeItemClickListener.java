/*
 * Each grid cell gets its own listener holding its ShopItem, and a tap passes that item's action,
 * with no extra data, to ActionLauncher on the adapter's activity.
 */
package unnamed;

import android.view.View;

/**
 * Opens the goods of a cell of the shop home grid.
 */
final class ShopHomeItemClickListener implements View.OnClickListener {
	private ShopHomeAdapter adapter;
	private ShopItem item;

	ShopHomeItemClickListener(ShopHomeAdapter adapter, ShopItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	public final void onClick(View view) {
		ActionLauncher.launch(this.adapter.activity, this.item.action, null);
	}
}
