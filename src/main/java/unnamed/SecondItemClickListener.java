/*
 * Click listener that launches the action of the second ShopItem in the shop info's item section.
 * The section needs at least two items, or get(1) throws.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3571048.view.WeShopUserInfoView;

public final class SecondItemClickListener implements View.OnClickListener {
	private ShopInfo data;
	private WeShopUserInfoView view;

	public SecondItemClickListener(WeShopUserInfoView view, ShopInfo shopInfo) {
		this.view = view;
		this.data = shopInfo;
	}

	public final void onClick(View clicked) {
		ActionLauncher.launch(WeShopUserInfoView.getActivity(this.view), ((ShopItem) this.data.itemSection.items.get(1)).action, null);
	}
}
