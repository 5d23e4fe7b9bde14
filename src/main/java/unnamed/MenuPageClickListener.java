/*
 * The cast requires the menu's activity to be a BaseActivity; any other activity throws
 * ClassCastException on tap. The reload goes through that activity's reloader.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3571048.BaseActivity;

/**
 * The menu bar's page item: hides the bar and loads the page again.
 */
final class MenuPageClickListener implements View.OnClickListener {
	private MenuAdapter adapter;

	MenuPageClickListener(MenuAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View clicked) {
		this.adapter.menuBar.hide();
		((BaseActivity) this.adapter.activity).reloader.reload();
	}
}
