/*
 * Shows the status message of an UpdateInfo whose success is false; UpdateInfo puts the up-to-date
 * text there when the versions match.
 */
package unnamed;

import android.widget.Toast;

/**
 * No update: the backend's message, or that the app is up to date.
 */
final class UpdateFailRunnable implements Runnable {
	private CheckUpdateRunnable parent;
	private UpdateInfo info;

	UpdateFailRunnable(CheckUpdateRunnable parent, UpdateInfo info) {
		this.parent = parent;
		this.info = info;
	}

	@Override
	public final void run() {
		Toast.makeText(this.parent.owner.host.activity, this.info.status.message, Toast.LENGTH_SHORT).show();
	}
}
