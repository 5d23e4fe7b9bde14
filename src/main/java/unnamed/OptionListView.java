package unnamed;

import android.content.Context;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.ralrotra.client3571048.OptionListActivity;

public final class OptionListView extends RelativeLayout {
	public OptionListView(OptionListActivity th, Context context) {
		super(context);
		inflate(context, 2130903147, this);
		th.listView = (ListView) findViewById(2131362149);
		th.listView.setDividerHeight(1);

		OptionListActivity.refreshList(th);
	}
}
