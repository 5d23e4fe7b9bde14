package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client3571048.UserInfoActivity;

final class AccountClickListener implements View.OnClickListener {
	final AccountDialogHost owner;
	private String accountToken;

	AccountClickListener(AccountDialogHost reference, UserInfoActivity th, String token) {
		this.owner = reference;
		this.accountToken = token;
	}

	@Override
	public final void onClick(View notUsed) {
		if (!this.accountToken.equals("")) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(this.owner.activity)
				.setIcon(2130837672)
				.setTitle(2131165224)
				.setMessage(2131165378)
				.setPositiveButton(2131165221, new LogoutConfirmListener(this))
				.setNegativeButton(2131165222, new LogoutCancelListener(this));
			dialog.show();
		} else {
			AlertDialog.Builder dialog = new AlertDialog.Builder(this.owner.activity)
				.setIcon(2130837672)
				.setTitle(2131165224)
				.setMessage(this.owner.activity.getString(2131165727))
				.setPositiveButton(2131165228, new OpenLoginListener(this))
				.setNeutralButton(2131165267, new OpenRegisterListener(this))
				.setNegativeButton(2131165268, new GuestCancelListener(this));
			dialog.show();
		}
	}
}
