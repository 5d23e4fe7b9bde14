/*
 * When run, copies a loaded shop's fields into the detail view's widgets; it does nothing if no
 * shop info is set. Empty strings count as missing values. Most fields then leave their widget
 * unchanged, while the name, hours and phone fall back to a default title or text.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3571048.R;
import cn.ralrotra.client3571048.view.WeShopAroundDetailView;

public final class ShopDetailUpdater implements Runnable {
	
	private WeShopAroundDetailView view;
	
	public ShopDetailUpdater(WeShopAroundDetailView view) {
		this.view = view;
	}
	
	@Override
	public final void run() {
		if (WeShopAroundDetailView.getShopInfo(view) != null) {
			// Every field is tested with equals directly, so all of them must be non-null strings.
			if (!WeShopAroundDetailView.getShopInfo(view).name.equals("")) {
				WeShopAroundDetailView.getNameText(view).setText(WeShopAroundDetailView.getShopInfo(view).name);
				// A named shop sets the page title with setPageTitle, while an empty name uses the
				// activity's setTitle with a string resource.
				WeShopAroundDetailView.getActivity(view).setPageTitle(WeShopAroundDetailView.getShopInfo(view).name);
				
			} else {
				WeShopAroundDetailView.getActivity(view).setTitle(R.string.null_shop_title_text);
			}
			if (!WeShopAroundDetailView.getShopInfo(view).logoUrl.equals("")) {
				WeShopAroundDetailView.getActivity(view).imageLoader.loadImage(WeShopAroundDetailView.getActivity(view), 
						WeShopAroundDetailView.getShopInfo(view).logoUrl, 
						WeShopAroundDetailView.getLogoView(view), 
						70, 
						70, 
						"", 
						0);
			}
			if (!WeShopAroundDetailView.getShopInfo(view).hours.equals("")) {
				// Hours get a fixed label in front, so hours "9:00-21:00" show as 营业时间:
				// 9:00-21:00, and empty hours show the label followed by 暂无.
				WeShopAroundDetailView.getHoursText(view).setText("营业时间: " + WeShopAroundDetailView.getShopInfo(view).hours);
			} else {
				WeShopAroundDetailView.getHoursText(view).setText("营业时间: 暂无");
			}
			if (!WeShopAroundDetailView.getShopInfo(view).address.equals("")) {
				WeShopAroundDetailView.getAddressText(view).setText(WeShopAroundDetailView.getShopInfo(view).address);
			}
			if (!WeShopAroundDetailView.getShopInfo(view).intro.equals("")) {
				WeShopAroundDetailView.getIntroText(view).setText(WeShopAroundDetailView.getShopInfo(view).intro);
			}
			if (!WeShopAroundDetailView.getShopInfo(view).phone.equals("")) {
				WeShopAroundDetailView.getPhoneText(view).setText(WeShopAroundDetailView.getShopInfo(view).phone);
			} else {
				WeShopAroundDetailView.getPhoneText(view).setText(R.string.not_available_text);
			}
			if (!WeShopAroundDetailView.getShopInfo(view).pageUrl.equals("")) {
				// A non-empty page URL is loaded into the detail web view; an empty one leaves the
				// web view as it was.
				WeShopAroundDetailView.getWebView(view).loadUrl(WeShopAroundDetailView.getShopInfo(view).pageUrl);
			}
			if (!WeShopAroundDetailView.getShopInfo(view).notice.equals("")) {
				WeShopAroundDetailView.getNoticeText(view).setText(WeShopAroundDetailView.getShopInfo(view).notice);
			}
			// Only discountType 1 shows the badge, with its text and a red background. Every other
			// value hides it but keeps its space, since INVISIBLE is used rather than GONE.
			switch (WeShopAroundDetailView.getShopInfo(view).discountType) {
				case 1:
					WeShopAroundDetailView.getDiscountBadge(view).setText("折");
					WeShopAroundDetailView.getDiscountBadge(view).setBackgroundColor(view.getResources().getColor(R.color.shop_type_color_red));
					break;
				default:
					WeShopAroundDetailView.getDiscountBadge(view).setVisibility(View.INVISIBLE);
					break;
			}
		}
	}
}
