package unnamed;

import android.content.Context;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.ralrotra.client3571048.OptionListActivity;

public final class OptionListView extends RelativeLayout {
	public OptionListView(OptionListActivity th, Context context) {
		super(context);
		inflate(context, R.layout.option_list, this);
		th.listView = (ListView) findViewById(R.id.option_list);
		th.listView.setDividerHeight(1);

		OptionListActivity.refreshList(th);
	}
}
