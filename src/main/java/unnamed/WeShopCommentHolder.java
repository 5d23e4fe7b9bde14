/*
 * Holds package-visible references to the views of one comment row, from the picture strip and
 * avatar to the approval, delete and badge views. Both constructors ignore their argument and
 * leave every field null, so each field must be assigned before it is used.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3571048.component.LayoutImageView;
import cn.ralrotra.client3571048.view.WeShopCommentListView;

public final class WeShopCommentHolder {
    LayoutImageView pictures;
    ImageView avatarView;
    TextView nameView;
    TextView timeView;
    TextView approvalCountView;
    ImageView thumbView;
    TextView deleteView;
    LinearLayout approveLayout;
    TextView contentView;
    ImageView badgeView;

    WeShopCommentHolder(WeShopCommentListView listView) {
    }

    /** The same views of a post's comment row. */
    WeShopCommentHolder(WeiboCommentListAdapter adapter) {
    }
}
