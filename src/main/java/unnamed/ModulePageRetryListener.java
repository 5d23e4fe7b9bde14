/*
 * Action callback with the same effect as ModulePageReloader: reload forwards to
 * ModulePageView.reload for the stored page view.
 */
package unnamed;

import cn.ralrotra.client3571048.view.ModulePageView;

public final class ModulePageRetryListener implements ActionCallback {
	
	private ModulePageView view;
	
	public ModulePageRetryListener(ModulePageView view) {
		this.view = view;
	}
	
	@Override
	public final void reload() {
		ModulePageView.reload(view);
	}
}
