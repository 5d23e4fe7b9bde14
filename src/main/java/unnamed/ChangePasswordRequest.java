/*
 * Runs the password change on a worker thread. It reads both fields, POSTs them to the UserPswEdit
 * endpoint, and posts a tip or an error notifier to the activity's handler so that UI work happens
 * on that handler's thread.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;

import cn.ralrotra.client3571048.ChangePasswordActivity;

import java.net.URLEncoder;

final class ChangePasswordRequest implements Runnable {
	final ChangePasswordClickListener parent;
	
	ChangePasswordRequest(ChangePasswordClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public final void run() {
		try {
			final String oldpasswordstring = this.parent.oldPassword.getText().toString();
			final String newpasswordstring = this.parent.newPassword.getText().toString();
			ChangePasswordActivity activity = this.parent.layout.activity;
			// The base URL, page extension and query parameters all come from ApiConfig; the query
			// string carries only the common parameters.
			String passwordurl = ApiConfig.getBaseUrl(activity, "") + "/passport/UserPswEdit." + 
					ApiConfig.pageExtension + "?" + ApiConfig.getCommonParams(activity);
			// the passwords go in the POST body, not in the URL
			String passwordbody = "OldPassWord=" + URLEncoder.encode(oldpasswordstring) + 
					"&NewPassWord=" + URLEncoder.encode(newpasswordstring);
			PasswordEditResult result = new PasswordEditResult(HttpClient.
					post(activity, passwordurl, passwordbody));
			// The server's status message is shown whether or not the change succeeded.
			String tipString = result.status.message;
			ChangePasswordActivity.getHandler(this.parent.layout.activity).post(
					new ChangePasswordTipNotifier( this, tipString));
			// On success, the stored password in the "login" preferences is blanked and the screen
			// is closed.
			if (result.status.success) {
				SharedPreferences.Editor editor = this.parent.layout.activity.getSharedPreferences(
    					"login",Activity.MODE_PRIVATE).edit();
    			editor.putString("password", "");
    			editor.commit();
    			this.parent.layout.activity.finish();
			}
		} catch ( Exception ex ) {
			ChangePasswordActivity.getHandler(this.parent.layout.activity).post(
					new ChangePasswordErrorNotifier(this, ex));
		}
	}

	
}
