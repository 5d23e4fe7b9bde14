/*
 * Handles a click on the post's second extra action.
 */
package unnamed;

import android.view.View;

/**
 * Launches the post's second extra action.
 */
final class SecondExtraClickListener implements View.OnClickListener {
	private DetailPageUpdater parent;

	SecondExtraClickListener(DetailPageUpdater parent) {
		this.parent = parent;
	}

	public final void onClick(View view) {
		// secondExtra is read at click time, so the current detail's action is launched.
		ActionLauncher.launch(this.parent.activity, this.parent.detail.secondExtra, null);
	}
}
