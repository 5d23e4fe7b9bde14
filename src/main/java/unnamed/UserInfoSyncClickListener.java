package unnamed;

import android.view.View;

import cn.ralrotra.client3571048.view.WeShopUserInfoView;

public final class UserInfoSyncClickListener implements View.OnClickListener {
	private WeShopUserInfoView userInfoView;

	public UserInfoSyncClickListener(WeShopUserInfoView paramSL) {
		this.userInfoView = paramSL;
	}

	@Override
	public final void onClick(View paramView) {
		ActionItem localActionItem = new ActionItem();
		localActionItem.type = 241;
		// The view is given the same action type as the item before launch, keeping the two in
		// step.
		WeShopUserInfoView.setActionType(this.userInfoView, 241);
		ActionLauncher.launch(WeShopUserInfoView.getActivity(this.userInfoView),localActionItem, null);
	}
}
