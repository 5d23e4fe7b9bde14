/*
 * Only the confirmation happens here; LogoutClickListener receives this listener and through host
 * reaches the activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

/**
 * The logout row: asks first, then LogoutClickListener logs out.
 */
final class LogoutOptionListener implements View.OnClickListener {
	final OptionListAdapter host;

	LogoutOptionListener(OptionListAdapter host) {
		this.host = host;
	}

	@Override
	public final void onClick(View view) {
		// A null negative listener means cancel only closes the dialog.
		new AlertDialog.Builder(this.host.activity).setIcon(R.drawable.icon).setTitle(R.string.notice).setMessage(R.string.logout_confirm)
				.setPositiveButton(R.string.ok, new LogoutClickListener(this)).setNegativeButton(R.string.cancel, null).show();
	}
}
