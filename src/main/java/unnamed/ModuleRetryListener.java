/*
 * Retry button handler for the module load-error dialog. It shows the page's progress dialog, then
 * runs the page's load task again on a new thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3571048.view.ModulePageView;

final class ModuleRetryListener implements DialogInterface.OnClickListener {

	private ModuleLoadErrorDialog owner;

	ModuleRetryListener(ModuleLoadErrorDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The progress dialog is shown on the calling thread before the background load starts.
		ModulePageView.getProgressDialog(owner.owner.view).show();
		new Thread(ModulePageView.getLoadTask(owner.owner.view)).start();
	}
}
