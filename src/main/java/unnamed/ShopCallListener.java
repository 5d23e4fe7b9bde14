/*
 * On click, opens the phone dialer prefilled with the shop's number; an empty number does nothing.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.ralrotra.client3571048.view.WeShopAroundDetailView;

public final class ShopCallListener implements View.OnClickListener {
	
	private WeShopAroundDetailView view;
	private ShopInfo info;
	
	public ShopCallListener(WeShopAroundDetailView view, ShopInfo info) {
		this.view = view;
		this.info = info;
	}
	
	@Override
	public final void onClick(View v) {
		String phone = info.phone;
		// phone is compared directly, so it must be non-null.
		if (!phone.equals("") ) {
			Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
			// NEW_TASK lets the dial activity start even when the context used is not an activity.
			dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			WeShopAroundDetailView.getActivity(view).startActivity(dialIntent);
		}
	}
}
