/*
 * Reuses ArticleListAdapter's row handling and overrides only bindRow, which fills each row from a
 * TopicData.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3571048.BaseActivity;
import cn.ralrotra.client3571048.R;
import cn.ralrotra.client3571048.view.CListFullView;

/**
 * The forum topics of a content list: title, author and replies, no picture.
 */
public final class TopicListAdapter extends ArticleListAdapter {
	public TopicListAdapter(CListFullView view, BaseActivity activity, ListAdapterConfig config, ArrayList items) {
		super(view, activity, config, items);
	}

	@Override
	protected void bindRow(Object item, ImageView image, TextView title, TextView text) {
		TopicData topic = (TopicData) item;
		image.setVisibility(View.GONE);
		title.setText(topic.title);
		text.setText(this.activity.getString(R.string.topic_info, topic.author, topic.replies));
	}
}
