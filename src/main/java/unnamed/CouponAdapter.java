/*
 * Supplies coupon rows to a list and chooses the row layout per item. The item's type picks the
 * icon and layout family, and a couponId of zero picks the plain layout. A non-zero couponId picks
 * the offer layout with accept and reject buttons. A recycled row is reused only when its tag
 * holds the matching holder class, so different layouts never share holders. Accept and reject
 * clicks go to listener objects that receive this adapter and the row's item.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3571048.MyCouponActivity;

import java.util.ArrayList;

public final class CouponAdapter extends BaseAdapter {
	final MyCouponActivity activity;
	/**
	 * Raw list of CouponItem objects; getView casts every element, so an element of any other type
	 * throws ClassCastException.
	 */
	private ArrayList coupons;
	private Context context;
	private LayoutInflater inflater;

	public CouponAdapter(MyCouponActivity activity, Context context, ArrayList items) {
		this.activity = activity;
		this.coupons = items;
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public final int getCount() {
		return this.coupons.size();
	}
	
	@Override
	public final Object getItem(int position) {
		return this.coupons.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Ids are positions, so an id follows the row's place in the list rather than the coupon
		// it shows.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		CouponItem couponItem = (CouponItem) coupons.get(position);

		// Types 1 and 3 share the full layouts and differ only in icon, and type 2 uses the simple
		// or offer layout with its own icon. Any other type takes the default branch and returns
		// convertView as passed.
		switch (couponItem.type) {
		case 1:
		case 3:
			// A couponId of 0 shows the plain row, and any other id shows the offer row with
			// accept and reject buttons.
			if (couponItem.couponId == 0) {
				CouponViewHolder holder;
				// A recycled view is reused only if its tag is a CouponViewHolder; a view built
				// for another layout is dropped and a fresh one inflated.
				if (view != null && view.getTag() != null && view.getTag() instanceof CouponViewHolder)
					holder = (CouponViewHolder) view.getTag();
				else {
					holder = new CouponViewHolder(this.activity);
					view = inflater.inflate(R.layout.coupon_row, null);
					holder.icon = (ImageView) view.findViewById(R.id.coupon_icon);
					holder.title = (TextView) view.findViewById(R.id.coupon_title);
					holder.info = (TextView) view.findViewById(R.id.coupon_info);
					holder.price = (TextView) view.findViewById(R.id.item_extra);
					holder.dateRange = (TextView) view.findViewById(R.id.coupon_validity);
					view.setTag(holder);
				}
				
				holder.title.setText(couponItem.title);
				// Every field is set on both branches because a recycled holder still shows the
				// previous item's text.
				if (couponItem.infoText != null) {
					holder.info.setText(couponItem.infoText.getDescription());
				} else {
					holder.info.setText("");
				}
				
				if (couponItem.priceInfo != null) {
					holder.price.setVisibility(View.VISIBLE);
					holder.price.setText(
							String.format(activity.getResources().getString(R.string.coupon_price),
							couponItem.priceInfo.value)
					);
				} else {
					holder.price.setVisibility(View.GONE);
				}
				
				// Each dash in the start and end strings becomes a dot, and the two dates are then
				// joined by a single dash.
				if (couponItem.hasDateRange) {
					holder.dateRange.setText(context.getResources().getString(R.string.coupon_valid) 
							+ couponItem.startDate.replace("-", ".") + "-" 
							+ couponItem.endDate.replace("-", "."));
				} else {
					holder.dateRange.setText(context.getResources().getString(R.string.coupon_valid)
							+ context.getResources().getString(R.string.coupon_no_time_limit));
				}
				
				// This is the only place where types 1 and 3 differ, and the icon is set on every
				// bind so a recycled row never keeps another type's icon.
				if (couponItem.type == 1) {
					holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.coupon_type1));
				} else if (couponItem.type == 3) {
					holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.coupon_type3));
				}
			} else {
				CouponOfferViewHolder holder;
				if (view != null && view.getTag() != null && view.getTag() instanceof CouponOfferViewHolder)
					holder = (CouponOfferViewHolder) view.getTag();
				else {
					holder = new CouponOfferViewHolder(this.activity);
					view = inflater.inflate(R.layout.coupon_row_offer, null);
					holder.icon = (ImageView) view.findViewById(R.id.coupon_icon);
					holder.title = (TextView) view.findViewById(R.id.coupon_title);
					holder.info = (TextView) view.findViewById(R.id.coupon_info);
					holder.offerValue = (TextView) view.findViewById(R.id.item_extra);
					holder.remark = (TextView) view.findViewById(R.id.coupon_remark);
					holder.acceptButton = (TextView) view.findViewById(R.id.coupon_accept);
					holder.rejectButton = (TextView) view.findViewById(R.id.coupon_reject);
					holder.priceLabel = (TextView) view.findViewById(R.id.coupon_price);
					view.setTag(holder);
				}
				
				holder.title.setText(couponItem.title);
				if (couponItem.type == 1) {
					holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.coupon_type1));
				} else if (couponItem.type == 3) {
					holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.coupon_type3));
				}
				
				// The type 2 offer branch hides info and priceLabel on this same holder class, so
				// info is turned back on here; with a null infoText only the text is cleared.
				if (couponItem.infoText != null) {
					holder.info.setVisibility(View.VISIBLE);
					holder.info.setText(couponItem.infoText.getDescription());
				} else {
					holder.info.setText("");
				}
				
				// The offer format string takes two arguments, primaryValue then secondaryValue,
				// in that order.
				holder.offerValue.setText(String.format(activity.getResources().getString(R.string.coupon_offer_value),
						couponItem.primaryValue, couponItem.secondaryValue));
				
				// Null and empty remarks both clear the field, so a recycled row shows no remark
				// left over from the last item.
				if (couponItem.remark != null && !couponItem.remark.equals("")) {
					holder.remark.setText(couponItem.remark);
				} else {
					holder.remark.setText("");
				}
				
				if (couponItem.priceInfo != null) {
					holder.priceLabel.setVisibility(View.VISIBLE);
					holder.priceLabel.setText(
							String.format(activity.getResources().getString(R.string.coupon_price),
							couponItem.priceInfo.value)
					);
				} else {
					holder.priceLabel.setVisibility(View.GONE);
				}
				
				// Listeners are replaced on every bind so each button acts on the item now shown,
				// not the one the view was first built for.
				holder.acceptButton.setOnClickListener(new CouponRowAcceptListener(this, couponItem));
				
				holder.rejectButton.setOnClickListener(new CouponRowRejectListener(this, couponItem));
			}
			break;
		// Type 2 rows always use the coupon_type2 icon; the plain layout has no info or price
		// views, and the offer branch hides both.
		case 2:
			if (couponItem.couponId == 0) {
				CouponSimpleViewHolder holder;
				if (view != null && view.getTag() != null && view.getTag() instanceof CouponSimpleViewHolder)
					holder = (CouponSimpleViewHolder) view.getTag();
				else {
					holder = new CouponSimpleViewHolder(this.activity);
					view = inflater.inflate(R.layout.coupon_row_simple, null);
					holder.icon = (ImageView) view.findViewById(R.id.coupon_icon);
					holder.title = (TextView) view.findViewById(R.id.coupon_title);
					holder.dateRange = (TextView) view.findViewById(R.id.coupon_validity);
					view.setTag(holder);
				}
				
				holder.title.setText(couponItem.title);
				holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.coupon_type2));
				if (couponItem.hasDateRange) {
					holder.dateRange.setText(context.getResources().getString(R.string.coupon_valid) 
							+ couponItem.startDate.replace("-", ".") + "-" 
							+ couponItem.endDate.replace("-", "."));
				} else {
					holder.dateRange.setText(context.getResources().getString(R.string.coupon_valid)
							+ context.getResources().getString(R.string.coupon_no_time_limit));
				}
			} else {
				CouponOfferViewHolder holder;
				if (view != null && view.getTag() != null && view.getTag() instanceof CouponOfferViewHolder)
					holder = (CouponOfferViewHolder) view.getTag();
				else {
					holder = new CouponOfferViewHolder(this.activity);
					view = inflater.inflate(R.layout.coupon_row_offer, null);
					holder.icon = (ImageView) view.findViewById(R.id.coupon_icon);
					holder.title = (TextView) view.findViewById(R.id.coupon_title);
					holder.info = (TextView) view.findViewById(R.id.coupon_info);
					holder.offerValue = (TextView) view.findViewById(R.id.item_extra);
					holder.remark = (TextView) view.findViewById(R.id.coupon_remark);
					holder.acceptButton = (TextView) view.findViewById(R.id.coupon_accept);
					holder.rejectButton = (TextView) view.findViewById(R.id.coupon_reject);
					holder.priceLabel = (TextView) view.findViewById(R.id.coupon_price);
					view.setTag(holder);
				}
				
				// Both are hidden on every bind, and the type 1 and 3 offer branch may turn them
				// back on when it reuses this holder class.
				holder.priceLabel.setVisibility(View.GONE);
				holder.info.setVisibility(View.GONE);
				
				holder.title.setText(couponItem.title);
				holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.coupon_type2));
				
				if (couponItem.infoText != null) {
					holder.info.setText(couponItem.infoText.getDescription());
				}
				
				holder.offerValue.setText(String.format(activity.getResources().getString(R.string.coupon_offer_value),
						couponItem.primaryValue, couponItem.secondaryValue));
				
				if (couponItem.remark != null && !couponItem.remark.equals("")) {
					holder.remark.setText(couponItem.remark);
				} else {
					holder.remark.setText("");
				}
				
				// Type 2 offer rows use the Alt listener classes instead of the ones used for
				// types 1 and 3.
				holder.acceptButton.setOnClickListener(new CouponRowAltAcceptListener(this, couponItem));
				
				holder.rejectButton.setOnClickListener(new CouponRowAltRejectListener(this, couponItem));
			}
			break;
		default:
			break;
		}

		return view;
	}
}
