/*
 * Builds the option list rows. Each row shows the item's label and an icon looked up by a name
 * built from its position. It gets a click listener chosen by the item id and a touch listener
 * bound to the position. The activity's useAltIcons flag switches the icon naming. The activity's
 * listView must already be set, because every bind changes its background.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3571048.OptionListActivity;

import java.util.ArrayList;

public final class OptionListAdapter extends BaseAdapter {
	final OptionListActivity activity;
	/**
	 * Raw list of OptionItem objects; getItemId and getView cast each element, so elements of any
	 * other type fail.
	 */
	ArrayList items = new ArrayList();
	private LayoutInflater inflater;

	public OptionListAdapter(OptionListActivity activity, Context context,
			ArrayList items) {
		this.activity = activity;
		this.items = items;
		this.inflater = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Returns the item's own id, so ids follow the data rather than the position.
		OptionItem item = (OptionItem) this.items.get(position);
		return item.itemId;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;

		OptionItem optionItem = (OptionItem) this.items.get(position);

		if (optionItem != null) {
			OptionViewHolder holder;
			// This adapter only tags its views with an OptionViewHolder, so the cast holds for its
			// own recycled rows.
			if (view != null && view.getTag() != null)
				holder = (OptionViewHolder) view.getTag();
			else {
				holder = new OptionViewHolder(this);
				view = inflater.inflate(R.layout.option_item, null);

				holder.label = (TextView) view.findViewById(R.id.option_label);
				holder.icon = (ImageView) view.findViewById(R.id.item_image);
				view.setTag(holder);
			}

			holder.label.setText(optionItem.label);
			// With alt icons, position 0 maps to icon_menu0 and positions 1 to 5 map one name
			// ahead, for example position 1 to icon_menu2. Positions above 5 get no new icon.
			if (activity.useAltIcons == true) {
				// the alternative icon set has no icon_menu1
				switch (position) {
					case 0:
						holder.icon.setImageResource(BitmapUtil.getResourceId(activity,
								"icon_menu" + position));
						break;
					case 1:
						holder.icon.setImageResource(BitmapUtil.getResourceId(activity,
								"icon_menu" + (position + 1)));
						break;
					case 2:
						holder.icon.setImageResource(BitmapUtil.getResourceId(activity,
								"icon_menu" + (position + 1)));
						break;
					case 3:
						holder.icon.setImageResource(BitmapUtil.getResourceId(activity,
								"icon_menu" + (position + 1)));
						break;
					case 4:
						holder.icon.setImageResource(BitmapUtil.getResourceId(activity,
								"icon_menu" + (position + 1)));
						break;
					case 5:
						holder.icon.setImageResource(BitmapUtil.getResourceId(activity,
								"icon_menu" + (position + 1)));
						break;
				}
			} else {
				// Default icons map position n to the name icon_menu followed by n, for example
				// position 3 to icon_menu3.
				holder.icon.setImageResource(BitmapUtil.getResourceId(activity,
						"icon_menu" + position));
			}

			// Ids 1 to 7 each pick their own listener, and any other id sets no click listener
			// here.
			switch (optionItem.itemId) {
				case 5:
					view.setOnClickListener(new ShareOptionListener(this));
				break;
				case 1:
					view.setOnClickListener(new OpenSettingsClickListener(this));
				break;
				case 6:
					view.setOnClickListener(new AboutOptionListener(this));
				break;
				case 7:
					view.setOnClickListener(new ExitOptionListener(this));
				break;
				case 3:
					view.setOnClickListener(new UpdateOptionListener(this));
				break;

				case 4:
					view.setOnClickListener(new LogoutOptionListener(this));
				break;

				case 2:
					view.setOnClickListener(new AccountOptionListener(this));
				break;
			}
			// The touch listener gets the position, not the id, so it follows the row's place in
			// the list.
			view.setOnTouchListener(new OptionTouchListener(this, position));
			activity.listView.setBackgroundResource(R.drawable.option_list_bg);
		}

		return view;
	}
}
