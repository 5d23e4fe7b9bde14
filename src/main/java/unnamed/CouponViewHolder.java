/*
 * Caches the five views of a plain type 1 or 3 coupon row, so CouponAdapter can rebind a recycled
 * row.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3571048.MyCouponActivity;

public final class CouponViewHolder {
	ImageView icon;
	TextView title;
	TextView info;
	TextView price;
	TextView dateRange;

	CouponViewHolder(MyCouponActivity activity) {}
}
