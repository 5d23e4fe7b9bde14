/*
 * Handles a click on the account control by showing one of two dialogs, chosen by the stored
 * token. A non-empty token asks the user to confirm logging out, and an empty one offers login,
 * registration or dismissal. Each button gets its own listener, which reaches the host activity
 * through this object's owner field.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client3571048.UserInfoActivity;

final class AccountClickListener implements View.OnClickListener {
	final AccountDialogHost owner;
	private String accountToken;

	AccountClickListener(AccountDialogHost owner, UserInfoActivity activity, String token) {
		this.owner = owner;
		this.accountToken = token;
	}

	@Override
	public final void onClick(View view) {
		// The token must not be null, and only the exact empty string selects the login branch.
		if (!this.accountToken.equals("")) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(this.owner.activity)
				.setIcon(R.drawable.icon)
				.setTitle(R.string.notice)
				.setMessage(R.string.logout_confirm)
				.setPositiveButton(R.string.ok, new LogoutConfirmListener(this))
				.setNegativeButton(R.string.cancel, new LogoutCancelListener(this));
			dialog.show();
		} else {
			AlertDialog.Builder dialog = new AlertDialog.Builder(this.owner.activity)
				.setIcon(R.drawable.icon)
				.setTitle(R.string.notice)
				.setMessage(this.owner.activity.getString(R.string.login_prompt))
				.setPositiveButton(R.string.account_login, new OpenLoginListener(this))
				.setNeutralButton(R.string.register, new OpenRegisterListener(this))
				.setNegativeButton(R.string.not_now, new GuestCancelListener(this));
			dialog.show();
		}
	}
}
