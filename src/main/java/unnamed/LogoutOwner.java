package unnamed;

import android.app.AlertDialog;
import android.view.View;

/**
 * The logout row: asks first, then LogoutClickListener logs out.
 */
final class LogoutOwner implements View.OnClickListener {
	final OptionListAdapter host;

	LogoutOwner(OptionListAdapter host) {
		this.host = host;
	}

	@Override
	public final void onClick(View view) {
		new AlertDialog.Builder(this.host.activity).setIcon(2130837672).setTitle(2131165224).setMessage(2131165378)
				.setPositiveButton(2131165221, new LogoutClickListener(this)).setNegativeButton(2131165222, null).show();
	}
}
