/*
 * On click, reads and trims the username and password fields. Only when both are non-empty does it
 * start a thread running LoginRequest; otherwise the click does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.ralrotra.client3571048.LoginActivity;

final class LoginClickListener implements android.view.View.OnClickListener {
	private EditText usernameField;
	private EditText passwordField;
	final LoginLayout layout;
	
	LoginClickListener(LoginLayout layout, LoginActivity activity, EditText usernameField, EditText passwordField) {
		this.layout = layout;
		this.usernameField = usernameField;
		this.passwordField = passwordField;
	}
	
	@Override
	public final void onClick(View view) {
		String loginUser = this.usernameField
				.getText().toString().trim();
		String loginPassword = this.passwordField
				.getText().toString().trim();
		// Whitespace-only input is empty after trim, so a field holding only spaces is rejected
		// the same way as a blank one.
		if (loginUser != null
				&& loginPassword != null
				&& !loginUser.equals("")
				&& !loginPassword.equals("")) {
			new Thread(new LoginRequest(this, loginUser, loginPassword)).start();
		}
	}
}
