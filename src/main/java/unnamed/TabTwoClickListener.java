/*
 * Click listener for the second tab button. Unless tab two is already current, it shows the
 * progress dialog and posts the tab-two switch 500 ms later on the view's handler.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3571048.view.WeiboDetailPageView;

final class TabTwoClickListener implements View.OnClickListener {
	final DetailPageUpdater parent;

	TabTwoClickListener(DetailPageUpdater parent) {
		this.parent = parent;
	}

	public final void onClick(View view) {
		if (WeiboDetailPageView.getCurrentTab(parent.view) != 2) {
			WeiboDetailPageView.getProgressDialog(parent.view).show();
			WeiboDetailPageView.getHandler(parent.view).postDelayed(new TabTwoSwitchRunnable(this), 500);
		}
	}
}
