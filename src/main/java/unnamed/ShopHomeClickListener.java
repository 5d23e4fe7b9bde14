/*
 * Opens the shop home from the user-centre page: a tap passes the shop's itemSection action to
 * ActionLauncher, together with the view's activity.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3571048.view.WeShopUserInfoView;

public final class ShopHomeClickListener implements View.OnClickListener {
	private ShopInfo data;
	private WeShopUserInfoView view;

	public ShopHomeClickListener(WeShopUserInfoView view, ShopInfo shopInfo) {
		this.view = view;
		this.data = shopInfo;
	}

	/**
	 * Writes type 200010 into the section's shared action before launching, and the stored action
	 * keeps that type afterwards.
	 */
	public final void onClick(View clicked) {
		// itemSection and its action must both be non-null here, or the tap throws
		// NullPointerException.
		this.data.itemSection.action.type = ActionLauncher.SHOP_HOME;
		ActionLauncher.launch(WeShopUserInfoView.getActivity(this.view), this.data.itemSection.action, null);
	}
}
