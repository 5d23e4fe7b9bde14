/*
 * Pairs an option's label with the id that OptionListAdapter uses as the row id and to pick the
 * row's click handler.
 */
package unnamed;

import cn.ralrotra.client3571048.OptionListActivity;

public final class OptionItem {
	String label = "";
	int itemId = 0;

	public OptionItem(OptionListActivity activity, String title, int id) {
		this.label = title;
		this.itemId = id;
	}
}
