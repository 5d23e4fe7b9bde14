package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Cached views of one comment row of a post's lists, kept in the row's tag.
 */
final class WeiboCommentHolder {
	ImageView avatarView;
	TextView nameView;
	TextView contentView;

	WeiboCommentHolder(CommentListAdapter2 adapter) {
	}
}
