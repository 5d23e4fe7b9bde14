/*
 * When run, passes a load result to the module page view's showActions, using the page's activity
 * as the context.
 */
package unnamed;

import cn.ralrotra.client3571048.view.ModulePageView;

final class ModuleLoadResultPoster implements Runnable {

	private ModulePageLoadRunnable owner;

	private LoadResult result;

	ModuleLoadResultPoster(ModulePageLoadRunnable owner, LoadResult result) {
		this.owner = owner;
		this.result = result;
	}

	@Override
	public final void run() {
		owner.view.showActions(ModulePageView.getActivity(owner.view), result);
	}
}
