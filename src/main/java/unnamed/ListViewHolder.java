/*
 * Holds the seven child views of one goods row, so ListAdapter can rebind a recycled row without
 * looking them up again.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3571048.view.MListView;

public final class ListViewHolder {
	ImageView icon;
	TextView title;
	TextView subtitle;
	TextView price;
	TextView extraText;
	ImageView badge;
	TextView extraLabel;
	ListViewHolder(MListView listView) {
    }
}
