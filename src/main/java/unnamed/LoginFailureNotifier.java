/*
 * Runs on the UI thread after the backend answered with a failed status; the toast shows that
 * status's message, which is "" when the backend sent none.
 */
package unnamed;

import android.widget.Toast;

/**
 * Shows the backend's message for a refused login; the login screen stays.
 */
final class LoginFailureNotifier implements Runnable {
	private LoginRequest request;
	private LoginResult result;

	LoginFailureNotifier(LoginRequest request, LoginResult result) {
		this.request = request;
		this.result = result;
	}

	@Override
	public final void run() {
		Toast.makeText(this.request.parent.layout.activity, this.result.status.message, Toast.LENGTH_SHORT).show();
	}
}
