/*
 * Holds the two password fields and the layout. On click it starts a new thread running
 * ChangePasswordRequest, which reads these fields, so the network call stays off the UI thread.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.ralrotra.client3571048.ChangePasswordActivity;

final class ChangePasswordClickListener implements android.view.View.OnClickListener {
	final EditText oldPassword;
	final EditText newPassword;
	final ChangePasswordLayout layout;
	
	ChangePasswordClickListener(ChangePasswordLayout layout, ChangePasswordActivity activity, EditText oldPassword, EditText newPassword) {
		this.layout = layout;
		this.oldPassword = oldPassword;
		this.newPassword = newPassword;
	}
	
	@Override
	public final void onClick(View view) {
		(new Thread(new ChangePasswordRequest(this))).start();
	}
	
	
}
