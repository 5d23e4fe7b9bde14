/*
 * Caches the views of one comment row so the comment adapter looks them up once per inflated row
 * and reuses them through the row's tag.
 */
package unnamed;

import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3571048.component.LayoutImageView;

final class CommentViewHolder
{
  CommentViewHolder(BaseAdapter adapter)
  {
  }

  ImageView replyIcon;
  ImageView avatar;
  ImageView badge;
  TextView contentText;
  LayoutImageView imageLayout;
  TextView nameText;
  TextView deleteText;
  TextView timeText;
}
