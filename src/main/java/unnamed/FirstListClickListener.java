/*
 * Click listener that launches the action of the first ShopItem in the shop info's list section.
 * The list must hold at least one entry, or get(0) throws.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3571048.view.WeShopUserInfoView;

public final class FirstListClickListener implements View.OnClickListener {
	private ShopInfo data;
	private WeShopUserInfoView view;

	public FirstListClickListener(WeShopUserInfoView view, ShopInfo shopInfo) {
		this.view = view;
		this.data = shopInfo;
	}

	public final void onClick(View clicked) {
		ActionLauncher.launch(WeShopUserInfoView.getActivity(this.view), ((ShopItem) this.data.listSection.items.get(0)).action, null);
	}
}
