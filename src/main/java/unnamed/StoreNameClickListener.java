/*
 * Click listener that launches the same store action as the store info listener, using the held
 * user info view's activity and no extra argument.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3571048.view.WeShopUserInfoView;

public final class StoreNameClickListener implements View.OnClickListener {
	private ShopInfo data;
	private WeShopUserInfoView view;

	public StoreNameClickListener(WeShopUserInfoView view, ShopInfo shopInfo) {
		this.view = view;
		this.data = shopInfo;
	}

	public final void onClick(View clicked) {
		ActionLauncher.launch(WeShopUserInfoView.getActivity(this.view), this.data.store.action, null);
	}
}
