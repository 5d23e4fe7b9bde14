/*
 * Holds the label and icon of an option row so they can be reused.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one option row.
 */
final class OptionViewHolder {
	TextView label;
	ImageView icon;

	/**
	 * The adapter argument is ignored.
	 */
	OptionViewHolder(OptionListAdapter adapter) {
	}
}
