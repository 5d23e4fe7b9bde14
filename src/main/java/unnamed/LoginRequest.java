/*
 * Performs login on a worker thread. It sends the username in the URL and the password in the body
 * to UserLogin. On success it saves the session and closes the login screen; on failure or error
 * it posts a notifier to the activity's handler.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;

import cn.ralrotra.client3571048.LoginActivity;

import java.net.URLEncoder;

final class LoginRequest implements Runnable {
	final LoginClickListener parent;
	private String username;
	private String password;
	
	LoginRequest(LoginClickListener parent, String username, String password) {
		this.parent = parent;
		this.username = username;
		this.password = password;
	}
	
	@Override
	public final void run() {
		try {
			LoginActivity activity = this.parent.layout.activity;
			// URLEncoder turns spaces into + and escapes reserved characters, so the name "a b" is
			// sent as a+b.
			String url = ApiConfig.getBaseUrl(activity, "") + "/passport/UserLogin." + 
					ApiConfig.pageExtension + "?u=" + URLEncoder.encode(this.username) + 
							ApiConfig.getCommonParams(activity);
			// the password goes in the POST body, not in the URL
			LoginResult result = new LoginResult(HttpClient.
					post(activity, url, "p=" + URLEncoder.encode(this.password)));
			if (result.status.success) {
				// The login string is kept both in ApiConfig for the running process and in the
				// "login" preferences, where it persists.
				ApiConfig.loginStr = result.loginStr;
				SharedPreferences.Editor logineditor = this.parent.layout.activity.
    					getSharedPreferences(
    							"login", Activity.MODE_PRIVATE).edit();
    			logineditor.putString("loginstr", result.loginStr);
    			logineditor.putString("username", this.username);
    			// The password is stored as an empty string, so the password itself is not kept in
    			// these preferences.
    			logineditor.putString("password", "");
    			logineditor.commit();		
    			// RESULT_OK tells the activity that started this one that the login succeeded.
    			this.parent.layout.activity.setResult(Activity.RESULT_OK);
    			this.parent.layout.activity.finish();
			} else {
				LoginActivity.getHandler(this.parent.layout.activity).post(new LoginFailureNotifier(this, result));
			}
		} catch (Exception ex) {
			LoginActivity.getHandler(this.parent.layout.activity).post(new LoginErrorNotifier(this, ex));
		}
	}
}
