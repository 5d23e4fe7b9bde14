/*
 * Action callback whose reload forwards to ModulePageView.reload for the page view given at
 * construction.
 */
package unnamed;

import cn.ralrotra.client3571048.view.ModulePageView;

public final class ModulePageReloader implements ActionCallback {

	private ModulePageView view;

	public ModulePageReloader(ModulePageView view) {
		this.view = view;
	}

	@Override
	public final void reload() {
		ModulePageView.reload(view);
	}
}
