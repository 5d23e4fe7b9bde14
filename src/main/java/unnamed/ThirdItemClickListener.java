/*
 * Opens the third goods entry of the shop's item section from the user-centre page by passing that
 * entry's action to ActionLauncher with the view's activity.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3571048.view.WeShopUserInfoView;

public final class ThirdItemClickListener implements View.OnClickListener {
	private ShopInfo data;
	private WeShopUserInfoView view;

	public ThirdItemClickListener(WeShopUserInfoView view, ShopInfo shopInfo) {
		this.view = view;
		this.data = shopInfo;
	}

	/**
	 * Launches the action of itemSection entry 2, so the section needs at least three entries.
	 */
	public final void onClick(View clicked) {
		ActionLauncher.launch(WeShopUserInfoView.getActivity(this.view), ((ShopItem) this.data.itemSection.items.get(2)).action, null);
	}
}
