/*
 * Builds the change-password screen. It inflates the changepassword layout into itself, finds the
 * old and new password fields and the OK text view, wires that button to
 * ChangePasswordClickListener, and sets the title bar. ChangePasswordRequest later reads the
 * activity field to build the URL and post results.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3571048.ChangePasswordActivity;
import cn.ralrotra.client3571048.R;

public final class ChangePasswordLayout extends RelativeLayout {
	final ChangePasswordActivity activity;
	
	public ChangePasswordLayout(ChangePasswordActivity activity, Context context) {
		super(context);
		this.activity = activity;
		LayoutInflater.from(context).inflate(R.layout.changepassword, this);
		final EditText oldPassword = (EditText) this.findViewById(R.id.oldpassword);
		final EditText newPassword = (EditText) this.findViewById(R.id.newpassword);
		TextView okButton = (TextView) this.findViewById(R.id.cp_ok);
		okButton.setOnClickListener(new ChangePasswordClickListener(this, activity, oldPassword, newPassword));
		activity.initTitleBar(this.getResources().getString(R.string.title_cp), null);
	}
}
