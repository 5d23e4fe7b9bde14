/*
 * Keeps a city row's TextView so that a reused row can find it through its tag.
 */
package unnamed;

import android.widget.TextView;

/**
 * The name view of one city row, kept in the row's tag.
 */
final class CityViewHolder {
	TextView nameView;

	CityViewHolder(CityListAdapter adapter) {
	}
}
