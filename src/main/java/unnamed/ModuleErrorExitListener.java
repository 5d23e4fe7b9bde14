/*
 * Exit button handler for the module load-error dialog; it finishes the page's activity, reaching
 * the page through the dialog's owning load task.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3571048.view.ModulePageView;

final class ModuleErrorExitListener implements DialogInterface.OnClickListener {

	private ModuleLoadErrorDialog owner;

	ModuleErrorExitListener(ModuleLoadErrorDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		ModulePageView.getActivity(owner.owner.view).finish();
	}
}
