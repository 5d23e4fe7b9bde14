/*
 * Reports an exception from CheckUpdateRunnable: it logs the exception under the CheckUpdate tag
 * and shows the update_failed toast on the activity it reaches through the parent's owner host.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3571048.R;

/**
 * The update check failed.
 */
final class UpdateErrorRunnable implements Runnable {
	private CheckUpdateRunnable parent;
	private Exception error;

	UpdateErrorRunnable(CheckUpdateRunnable parent, Exception error) {
		this.parent = parent;
		this.error = error;
	}

	@Override
	public final void run() {
		AlertHelper.logDebug("CheckUpdate", String.valueOf(this.error));
		Toast.makeText(this.parent.owner.host.activity, R.string.update_failed, Toast.LENGTH_SHORT).show();
	}
}
