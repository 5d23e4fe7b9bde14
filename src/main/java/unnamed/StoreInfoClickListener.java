/*
 * Click listener that launches the shop info's store action through ActionLauncher, with the held
 * user info view's activity and no extra argument.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3571048.view.WeShopUserInfoView;

public final class StoreInfoClickListener implements View.OnClickListener {
	private ShopInfo data;
	private WeShopUserInfoView view;

	public StoreInfoClickListener(WeShopUserInfoView view, ShopInfo shopInfo) {
		this.view = view;
		this.data = shopInfo;
	}

	public final void onClick(View clicked) {
		ActionLauncher.launch(WeShopUserInfoView.getActivity(this.view), this.data.store.action, null);
	}
}
