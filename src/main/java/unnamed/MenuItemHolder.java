/*
 * The adapter argument is ignored; icon and label stay null until assigned.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one menu bar row.
 */
final class MenuItemHolder {
	ImageView icon;
	TextView label;

	MenuItemHolder(MenuAdapter adapter) {
	}
}
