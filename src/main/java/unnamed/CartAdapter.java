/*
 * Cart rows over a list of ActionItem. Each row reuses or inflates menu_item, sets the title and
 * asks the activity's imageLoader for the icon, with defaultImage passed along.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3571048.BaseActivity;
import cn.ralrotra.client3571048.R;

/**
 * The cart's rows: each goods' picture and title.
 */
public final class CartAdapter extends BaseListAdapter {
	public CartAdapter(BaseActivity activity, ArrayList items) {
		// getItemView never reads config, so null is passed.
		super(activity, null, items);
	}

	@Override
	protected View getItemView(int position, View row, ViewGroup parent) {
		if (row == null) {
			// Recycled rows skip inflation; the title and icon are set again below, so content
			// left from another position is overwritten.
			row = LayoutInflater.from(this.activity).inflate(R.layout.menu_item, parent, false);
		}
		ActionItem item = (ActionItem) this.items.get(position);
		((TextView) row.findViewById(R.id.item_title)).setText(item.title);
		this.activity.imageLoader.loadImage(this.activity, ApiClient.getImageUrl(this.activity, item.iconUrl, 64),
				(ImageView) row.findViewById(R.id.item_icon), this.activity.defaultImage, 0, 0, null, 0);
		return row;
	}
}
