/*
 * Inflates the map card layout and registers its logo, name, address, district, phone and
 * call-button views on the activity through MapCardActivity's static setters, then calls loadCard.
 * The views are registered first because MapCardUpdater reads them back through the matching
 * getters.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3571048.MapCardActivity;
import cn.ralrotra.client3571048.R;

public final class MapCardLayout extends LinearLayout {
	public MapCardLayout(MapCardActivity activity, Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.mapcard, this);
		MapCardActivity.setLogoView(activity, (ImageView) this.findViewById(R.id.as_mapcard_logo));
		MapCardActivity.setNameView(activity, (TextView) this.findViewById(R.id.as_mapcard_name));
		MapCardActivity.setAddressView(activity, (TextView) this.findViewById(R.id.as_mapcard_address));
		MapCardActivity.setDistrictView(activity, (TextView) this.findViewById(R.id.as_mapcard_cn));
		MapCardActivity.setPhoneView(activity, (TextView) this.findViewById(R.id.as_mapcard_district));
		MapCardActivity.setCallButton(activity, (RelativeLayout) this.findViewById(R.id.as_mapcard_callbutton));
		MapCardActivity.loadCard(activity);
	}
}
