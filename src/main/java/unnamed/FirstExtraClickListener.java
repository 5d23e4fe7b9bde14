/*
 * Click handler that reads the updater's activity and firstExtra at click time, so it uses
 * whatever the updater holds then.
 */
package unnamed;

import android.view.View;

/**
 * Launches the post's first extra action.
 */
final class FirstExtraClickListener implements View.OnClickListener {
	private DetailPageUpdater parent;

	FirstExtraClickListener(DetailPageUpdater parent) {
		this.parent = parent;
	}

	public final void onClick(View view) {
		ActionLauncher.launch(this.parent.activity, this.parent.detail.firstExtra, null);
	}
}
