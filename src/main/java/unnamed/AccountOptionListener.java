/*
 * Opens a dialog that names the current user, or the guest label when ApiConfig.loginStr is empty,
 * and offers account management or cancel.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import cn.ralrotra.client3571048.R;

/**
 * The account row: shows who is logged in and offers to manage the account.
 */
final class AccountOptionListener implements View.OnClickListener {
	final OptionListAdapter host;

	AccountOptionListener(OptionListAdapter host) {
		this.host = host;
	}

	@Override
	public final void onClick(View view) {
		String userName = this.host.activity.getSharedPreferences("login", Context.MODE_PRIVATE).getString("username", "");
		// The user name is read from the "login" preferences at each click, so the dialog reflects
		// the latest stored name.
		new AlertDialog.Builder(this.host.activity).setIcon(R.drawable.icon).setTitle(R.string.manage_account)
				.setMessage(ApiConfig.loginStr.equals("") ? this.host.activity.getString(R.string.guest) : userName)
				.setPositiveButton(R.string.manage_account, new ManageAccountClickListener(this)).setNegativeButton(R.string.cancel, null).show();
	}
}
