package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3571048.component.LayoutImageView;
import cn.ralrotra.client3571048.view.WeShopCommentListView;

/**
 * Holder for the views of one comment row; the list view passed to the constructor is not stored.
 */
public final class WeShopCommentHolder {
    LayoutImageView pictures;
    ImageView avatarView;
    TextView nameView;
    TextView timeView;
    TextView replyView;
    ImageView thumbView;
    TextView countView;
    LinearLayout picContainer;
    TextView contentView;
    ImageView badgeView;

    WeShopCommentHolder(WeShopCommentListView paramWeShopCommentListView) {
    }

    /** The same views of a post's comment row. */
    WeShopCommentHolder(WeiboCommentListAdapter adapter) {
    }
}
