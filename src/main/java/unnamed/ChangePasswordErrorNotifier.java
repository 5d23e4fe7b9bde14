/*
 * Logs the exception of a failed password change and shows the generic network error as a short
 * toast, reached through the request's parent layout's activity.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3571048.R;

/**
 * Shows that the password change could not reach the backend.
 */
final class ChangePasswordErrorNotifier implements Runnable {
	private ChangePasswordRequest request;
	private Exception error;

	ChangePasswordErrorNotifier(ChangePasswordRequest request, Exception error) {
		this.request = request;
		this.error = error;
	}

	@Override
	public final void run() {
		AlertHelper.logDebug("ChangePassword", String.valueOf(this.error));
		Toast.makeText(this.request.parent.layout.activity, R.string.network_error, Toast.LENGTH_SHORT).show();
	}
}
