/*
 * LogisticLoadRunnable builds it with the parsed answer and posts it to the UI thread; it reaches
 * the page view through owner.parent.
 */
package unnamed;

import cn.ralrotra.client3571048.view.WeShopLogisticView;

/**
 * Shows a tapped parcel's tracking on the UI thread, or the failure.
 */
final class LogisticUpdateRunnable implements Runnable {
	private LogisticLoadRunnable owner;
	private LogisticInfo info;

	LogisticUpdateRunnable(LogisticLoadRunnable owner, LogisticInfo info) {
		this.owner = owner;
		this.info = info;
	}

	@Override
	public final void run() {
		if (this.info.status.success) {
			this.owner.parent.pageView.showTraces(this.info);
		} else {
			// On failure, showError receives both the message and the whole status, including its
			// offered actions.
			ActionLauncher.showError(WeShopLogisticView.getActivity(this.owner.parent.pageView), this.info.status.message, this.info.status);
		}
	}
}
