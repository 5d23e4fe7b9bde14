/*
 * Caches the icon, title and validity views of a simple coupon row, so CouponAdapter can rebind it
 * without looking them up again.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3571048.MyCouponActivity;

public final class CouponSimpleViewHolder {
	ImageView icon;
	TextView title;
	TextView dateRange;

	CouponSimpleViewHolder(MyCouponActivity activity) {}
}
