/*
 * Click listener that opens the shop owner's home page by launching a freshly built user-home
 * action whose parameter carries the owner's uid.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3571048.view.WeShopUserInfoView;

public final class ContactClickListener implements View.OnClickListener {
	private ShopInfo data;
	private WeShopUserInfoView view;

	public ContactClickListener(WeShopUserInfoView view, ShopInfo shopInfo) {
		this.view = view;
		this.data = shopInfo;
	}

	public final void onClick(View clicked) {
		ActionItem action = new ActionItem();
		action.type = ActionLauncher.USER_HOME;
		// The uid is appended to a fixed prefix, so a uid of 42 yields "&hpUid=42".
		action.actionParam = ("&hpUid=" + this.data.owner.uid);
		ActionLauncher.launch(WeShopUserInfoView.getActivity(this.view), action, null);
	}
}
