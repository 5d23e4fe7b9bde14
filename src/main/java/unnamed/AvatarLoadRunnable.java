/*
 * Runnable that marks the shop user info view with the user-home action type and then loads the
 * shop owner's avatar into the given round image view.
 */
package unnamed;

import cn.ralrotra.client3571048.component.RoundImageView;
import cn.ralrotra.client3571048.view.WeShopUserInfoView;

public final class AvatarLoadRunnable implements Runnable {
	private ShopInfo data;
	private RoundImageView avatar;
	private WeShopUserInfoView view;

	public AvatarLoadRunnable(WeShopUserInfoView view, ShopInfo data, RoundImageView avatar) {
		super();
		this.view = view;
		this.data = data;
		this.avatar = avatar;
	}

	public final void run() {
		WeShopUserInfoView.setActionType(this.view, ActionLauncher.USER_HOME);
		// The 70 dip size is converted to pixels three times: once to size the requested image
		// URL, then as the target width and as the target height.
		WeShopUserInfoView.getActivity(this.view).imageLoader.loadImage(WeShopUserInfoView.getActivity(this.view), ApiClient.getImageUrl(WeShopUserInfoView.getActivity(this.view), this.data.owner.avatarUrl, BitmapUtil.dipToPx(WeShopUserInfoView.getActivity(this.view), 70f)), this.avatar, BitmapUtil.dipToPx(WeShopUserInfoView.getActivity(this.view), 70f), BitmapUtil.dipToPx(WeShopUserInfoView.getActivity(this.view), 70f), null, 0);
	}
}
