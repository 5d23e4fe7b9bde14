/*
 * Starts a new thread on each tap to run CheckUpdateRunnable, which reaches the adapter and its
 * activity through host.
 */
package unnamed;

import android.view.View;

/**
 * The update row: checks for a newer version off the UI thread.
 */
final class UpdateOptionListener implements View.OnClickListener {
	final OptionListAdapter host;

	UpdateOptionListener(OptionListAdapter host) {
		this.host = host;
	}

	@Override
	public final void onClick(View view) {
		new Thread(new CheckUpdateRunnable(this)).start();
	}
}
