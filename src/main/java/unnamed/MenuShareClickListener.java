/*
 * Opens ShareActivity with two extras: "ActionItem" from the current BaseActivity and "Title" from
 * the menu adapter. Like the page item, it throws ClassCastException when the activity is not a
 * BaseActivity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3571048.BaseActivity;
import cn.ralrotra.client3571048.ShareActivity;

/**
 * The menu bar's share item: hides the bar and shares the page's action under the menu's title.
 */
final class MenuShareClickListener implements View.OnClickListener {
	private MenuAdapter adapter;

	MenuShareClickListener(MenuAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View clicked) {
		this.adapter.menuBar.hide();
		Intent intent = new Intent(this.adapter.activity, ShareActivity.class);
		intent.putExtra("ActionItem", ((BaseActivity) this.adapter.activity).actionItem);
		intent.putExtra("Title", this.adapter.title);
		this.adapter.activity.startActivity(intent);
	}
}
