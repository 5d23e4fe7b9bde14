/*
 * Shows the given tip text as a short toast, through the activity of the request's parent layout,
 * exactly as the tip was passed in.
 */
package unnamed;

import android.widget.Toast;

/**
 * Shows the backend's message about the password change.
 */
final class ChangePasswordTipNotifier implements Runnable {
	private ChangePasswordRequest request;
	private String tip;

	ChangePasswordTipNotifier(ChangePasswordRequest request, String tip) {
		this.request = request;
		this.tip = tip;
	}

	@Override
	public final void run() {
		Toast.makeText(this.request.parent.layout.activity, this.tip, Toast.LENGTH_SHORT).show();
	}
}
