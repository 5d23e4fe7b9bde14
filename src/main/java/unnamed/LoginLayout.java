/*
 * Builds the login screen. It inflates the login layout, finds the username and password fields
 * and the OK text view, attaches LoginClickListener to that button, and sets the title bar.
 * LoginRequest later reaches the activity through this layout's activity field to store results
 * and finish.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3571048.LoginActivity;
import cn.ralrotra.client3571048.R;

public final class LoginLayout extends RelativeLayout {
	final LoginActivity activity;
	
	public LoginLayout(LoginActivity activity, Context context) {
		super(context);
		this.activity = activity;
		LayoutInflater.from(context).inflate(R.layout.login, this);
		final EditText loginName = (EditText) this.findViewById(R.id.etusername);
		final EditText loginPassword = (EditText) this.findViewById(R.id.etloginpassword);
		TextView okButton = (TextView) this.findViewById(R.id.tvloginok);
		okButton.setOnClickListener(new LoginClickListener(this, activity, loginName, loginPassword));
		activity.initTitleBar(this.getResources().getString(R.string.title_login), null);
	}

}
