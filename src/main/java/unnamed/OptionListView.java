/*
 * Inflates the option list layout into itself and stores its ListView on the activity with a
 * one-pixel divider. It then fills the list through OptionListActivity.refreshList, so listView is
 * set before the adapter uses it.
 */
package unnamed;

import android.content.Context;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.ralrotra.client3571048.OptionListActivity;

public final class OptionListView extends RelativeLayout {
	public OptionListView(OptionListActivity activity, Context context) {
		super(context);
		inflate(context, R.layout.option_list, this);
		activity.listView = (ListView) findViewById(R.id.option_list);
		activity.listView.setDividerHeight(1);

		OptionListActivity.refreshList(activity);
	}
}
