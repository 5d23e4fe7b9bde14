/*
 * Opens the friends' posts page from the user info view: each click creates an action of type
 * FRIEND_DYNAMICS and runs a new FriendDynamicTask on the view's activity.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3571048.view.WeShopUserInfoView;

public final class FriendDynamicsClickListener implements View.OnClickListener {
	private WeShopUserInfoView view;

	public FriendDynamicsClickListener(WeShopUserInfoView view) {
		this.view = view;
	}

	public final void onClick(View clicked) {
		// Starts FriendDynamicTask with a new action of type 262, passing 1 and three nulls.
		ActionItem action = new ActionItem();
		action.type = ActionLauncher.FRIEND_DYNAMICS;
		new FriendDynamicTask(WeShopUserInfoView.getActivity(this.view), action, 1, null, null, null).execute();
	}
}
