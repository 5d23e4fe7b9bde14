/*
 * Click listener that launches the shop info's banner action through ActionLauncher, using the
 * activity of the held user info view and no extra argument.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3571048.view.WeShopUserInfoView;

public final class BannerClickListener implements View.OnClickListener {
	private ShopInfo data;
	private WeShopUserInfoView view;

	public BannerClickListener(WeShopUserInfoView view, ShopInfo shopInfo) {
		this.view = view;
		this.data = shopInfo;
	}

	public final void onClick(View clicked) {
		ActionLauncher.launch(WeShopUserInfoView.getActivity(this.view), this.data.banner.action, null);
	}
}
