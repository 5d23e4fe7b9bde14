/*
 * When run, shows a dialog with a failed module load's exception message, offering retry through
 * ModuleRetryListener or exit through ModuleErrorExitListener.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3571048.R;
import cn.ralrotra.client3571048.view.ModulePageView;

final class ModuleLoadErrorDialog implements Runnable {

	/**
	 * Both button listeners reach the page view through this field.
	 */
	final ModulePageLoadRunnable owner;

	private Exception error;

	ModuleLoadErrorDialog(ModulePageLoadRunnable owner, Exception error) {
		this.owner = owner;
		this.error = error;
	}

	@Override
	public final void run() {
		new AlertDialog.Builder(ModulePageView.getActivity(owner.view))
				.setIcon(R.drawable.alert_dialog_icon_a)
				.setTitle(R.string.bupdate_dialog_title)
				.setMessage(error.getMessage())
				.setPositiveButton(R.string.bupdate_dialog_confirm_button_retry,
						new ModuleRetryListener(this))
				.setNegativeButton(R.string.bupdate_dialog_confirm_cancel_exit,
						new ModuleErrorExitListener(this)).show();
	}
}
