/*
 * Plain holder: the adapter argument is ignored, and icon and title stay null until the caller
 * assigns them.
 */
package unnamed;

import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Cached views of one menu row (layout menu_item), kept in the row's tag.
 */
final class ItemViewHolder {
	ImageView icon;
	TextView title;

	ItemViewHolder(BaseAdapter adapter) {
	}
}
