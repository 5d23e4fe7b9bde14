/*
 * Posted to the UI thread when the login request threw; the exception is only logged, and the user
 * sees the fixed network error text.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3571048.R;

/**
 * Shows that the login could not reach the backend; the login screen stays.
 */
final class LoginErrorNotifier implements Runnable {
	private LoginRequest request;
	private Exception error;

	LoginErrorNotifier(LoginRequest request, Exception error) {
		this.request = request;
		this.error = error;
	}

	@Override
	public final void run() {
		AlertHelper.logDebug("LoginRequest", String.valueOf(this.error));
		// The toast's context is the activity, reached through the request's parent layout.
		Toast.makeText(this.request.parent.layout.activity, R.string.network_error, Toast.LENGTH_SHORT).show();
	}
}
