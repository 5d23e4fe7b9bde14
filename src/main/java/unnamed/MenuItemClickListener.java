/*
 * Each instance is bound to one ActionItem at construction and always launches that item after
 * hiding the bar.
 */
package unnamed;

import android.view.View;

/**
 * Any other menu bar item: hides the bar and launches the item's action.
 */
final class MenuItemClickListener implements View.OnClickListener {
	private MenuAdapter adapter;
	private ActionItem item;

	MenuItemClickListener(MenuAdapter adapter, ActionItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View clicked) {
		this.adapter.menuBar.hide();
		ActionLauncher.launch(this.adapter.activity, this.item, null);
	}
}
