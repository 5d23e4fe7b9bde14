/*
 * Click handler that builds an action of type 241, records that type on the user-info view, and
 * passes the action to ActionLauncher.launch with the view's activity.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3571048.view.WeShopUserInfoView;

public final class UserInfoSyncClickListener implements View.OnClickListener {
	private WeShopUserInfoView userInfoView;

	public UserInfoSyncClickListener(WeShopUserInfoView userInfoView) {
		this.userInfoView = userInfoView;
	}

	@Override
	public final void onClick(View view) {
		ActionItem action = new ActionItem();
		action.type = 241;
		WeShopUserInfoView.setActionType(this.userInfoView, 241);
		ActionLauncher.launch(WeShopUserInfoView.getActivity(this.userInfoView),action, null);
	}
}
