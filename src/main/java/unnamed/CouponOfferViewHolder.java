/*
 * Holds the views of one offered-coupon row, with its accept and reject buttons, so an adapter
 * fills them without looking them up again.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3571048.MyCouponActivity;

public final class CouponOfferViewHolder {
	ImageView icon;
	TextView title;
	TextView info;
	TextView offerValue;
	TextView remark;
	TextView acceptButton;
	TextView rejectButton;
	TextView priceLabel;

	CouponOfferViewHolder(MyCouponActivity activity) {}
}
