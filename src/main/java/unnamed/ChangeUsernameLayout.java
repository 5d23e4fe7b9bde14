/*
 * Builds the change-username screen the same way ChangePasswordLayout does. It inflates
 * changeusername, finds the current and new name fields and the OK text view, attaches
 * ChangeUsernameClickListener to that button, and sets the title bar. The activity field is
 * package-visible, so classes in this package can reach it through the layout.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3571048.ChangeUsernameActivity;
import cn.ralrotra.client3571048.R;

public final class ChangeUsernameLayout extends RelativeLayout {
	final ChangeUsernameActivity activity;
	
	public ChangeUsernameLayout(ChangeUsernameActivity activity, Context context) {
		super(context);
		this.activity = activity;
		LayoutInflater.from(context).inflate(R.layout.changeusername, this);
		final EditText editUserName = (EditText) this.findViewById(R.id.edit_username);
		final EditText editNewName = (EditText) this.findViewById(R.id.edit_changens);
		TextView okButton = (TextView) this.findViewById(R.id.edit_ok);
		okButton.setOnClickListener(new ChangeUsernameClickListener(this, activity, editUserName, editNewName));
		activity.initTitleBar(this.getResources().getString(R.string.title_cu), null);
	}
}
