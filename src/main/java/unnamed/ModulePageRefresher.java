/*
 * Refresh callback that answers onRefresh by calling ModulePageView.updatePage for the page view
 * it was built with.
 */
package unnamed;

import cn.ralrotra.client3571048.view.ModulePageView;

public final class ModulePageRefresher implements RefreshCallback {

	private ModulePageView view;

	public ModulePageRefresher(ModulePageView view) {
		this.view = view;
	}

	@Override
	public final void onRefresh() {
		ModulePageView.updatePage(view);
	}
}
