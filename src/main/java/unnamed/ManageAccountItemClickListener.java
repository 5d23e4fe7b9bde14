/*
 * Maps a tap on the account menu list to an activity: row 0 opens ChangeUsernameActivity, row 1
 * ChangePasswordActivity, row 2 LoginActivity and row 3 UserInfoActivity. Each intent carries
 * isExtends=true and is started from the layout's activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client3571048.ChangePasswordActivity;
import cn.ralrotra.client3571048.ChangeUsernameActivity;
import cn.ralrotra.client3571048.LoginActivity;
import cn.ralrotra.client3571048.ManageAccountActivity;
import cn.ralrotra.client3571048.UserInfoActivity;

final class ManageAccountItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	private ManageAccountLayout layout;
	
	ManageAccountItemClickListener(ManageAccountLayout layout, ManageAccountActivity activity) {
		this.layout = layout;
	}
	
	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		Intent intent = new Intent();		
		// These positions follow the array order in ManageAccountLayout's adapter, so reordering
		// one list requires reordering the other.
		switch (position) {
		case 0:
			intent.setClass(this.layout.activity, ChangeUsernameActivity.class);
			break;
		case 1:
			intent.setClass(this.layout.activity, ChangePasswordActivity.class);
			break;
		case 2:
			intent.setClass(this.layout.activity, LoginActivity.class);
			break;
		case 3:
			intent.setClass(this.layout.activity, UserInfoActivity.class);
			break;
		}
		intent.putExtra("isExtends", true);
		this.layout.activity.startActivity(intent);
	}
}
