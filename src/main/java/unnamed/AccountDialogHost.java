/*
 * Fills the account dialog with the stored user name, or the guest label when no login string is
 * set, and wires the account button and the title bar.
 */
package unnamed;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3571048.R;
import cn.ralrotra.client3571048.UserInfoActivity;

/**
 * The account dialog's content: the logged-in user's name, or a guest note, and the account
 * button.
 */
public final class AccountDialogHost extends RelativeLayout {
	final UserInfoActivity activity;

	public AccountDialogHost(UserInfoActivity activity, Context context) {
		super(context);
		this.activity = activity;
		inflate(context, R.layout.user_info, this);
		// The name comes from the "login" preferences under "username", defaulting to "". It is
		// shown only when ApiConfig.loginStr is non-empty; otherwise the guest string is shown.
		String userName = activity.getSharedPreferences("login", Context.MODE_PRIVATE).getString("username", "");
		((TextView) findViewById(R.id.user_info_name)).setText(ApiConfig.loginStr.equals("") ? activity.getString(R.string.guest) : userName);
		// The listener receives the login string as it stands when this view is built.
		findViewById(R.id.user_info_account).setOnClickListener(new AccountClickListener(this, activity, ApiConfig.loginStr));
		activity.initTitleBar(activity.getString(R.string.my_account), null);
	}
}
