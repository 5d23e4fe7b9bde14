/*
 * Binds the detail page's list of CommentInfo objects to comment rows, reusing inflated rows
 * through a view holder stored in each row's tag. For each comment it shows or hides the pictures,
 * avatar, name, badge, time, content and delete views. It loads the avatar through the activity's
 * image loader at a fixed 40 dip size and attaches fresh delete, reply and avatar click listeners
 * that carry the comment. The items list is held by reference, so removing entries elsewhere
 * changes what getCount reports.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3571048.component.LayoutImageView;
import cn.ralrotra.client3571048.view.WeShopDetailPageView;

import java.util.ArrayList;

public final class DetailCommentAdapter extends BaseAdapter
{
  private LayoutInflater inflater;
  /**
   * Avatar width and height in pixels, converted once from 40 dip for the activity's density. The
   * same value builds the image URL and is the loader's target size.
   */
  private int avatarSize;
  /**
   * Package-visible so the delete flow can remove entries from it directly; the count and every
   * position follow this list.
   */
  ArrayList items;
  
  final WeShopDetailPageView pageView;

  public DetailCommentAdapter(WeShopDetailPageView pageView, ArrayList items) {
	  this.pageView = pageView;
      this.inflater = LayoutInflater.from(WeShopDetailPageView.getActivity(pageView));
      this.items = items;
      this.avatarSize = BitmapUtil.dipToPx(WeShopDetailPageView.getActivity(pageView), 40.0F);
  }
  
  final public int getCount() {
	    return this.items.size();
  }

  public final Object getItem(int position) {
      return this.items.get(position);
  }

  /**
   * The position itself is the id, so ids shift when an earlier item is removed.
   */
  public final long getItemId(int position) {
      return position;
  }

  public final View getView(int position, View convertView, ViewGroup parent) {
      // A null entry skips binding and returns convertView as it was passed in.
      CommentInfo comment = (CommentInfo)this.items.get(position);
      if (comment != null) {
          CommentViewHolder holder;
          // A new row is inflated and its views looked up only once; a recycled row gets back the
          // holder stored in its tag.
          if (convertView == null) {
              convertView = this.inflater.inflate(R.layout.comment_row, null);
              holder = new CommentViewHolder(this);
              holder.avatar = ((ImageView)convertView.findViewById(R.id.item_avatar));
              holder.nameText = ((TextView)convertView.findViewById(R.id.item_title));
              holder.badge = ((ImageView)convertView.findViewById(R.id.item_extra));
              holder.timeText = ((TextView)convertView.findViewById(R.id.comment_time));
              holder.contentText = ((TextView)convertView.findViewById(R.id.item_text));
              holder.replyIcon = ((ImageView)convertView.findViewById(R.id.item_thumb));
              holder.deleteText = ((TextView)convertView.findViewById(R.id.comment_delete));
              holder.imageLayout = ((LayoutImageView)convertView.findViewById(R.id.comment_pictures));
              convertView.setTag(holder);
          } else {
              holder = (CommentViewHolder)convertView.getTag();
          }

          // Because rows are recycled, each view's visibility is set in both branches, so a row
          // never keeps a state from the comment it showed before. Null or empty pictures hide the
          // picture layout.
          if ((comment.pictures == null) || (comment.pictures.size() <= 0)) {
              holder.imageLayout.setVisibility(View.GONE);
          } else {
              holder.imageLayout.setVisibility(View.VISIBLE);
              holder.imageLayout.showPictures(WeShopDetailPageView.getActivity(this.pageView), comment.pictures);
          }

          // avatarUrl, userName, time and content are compared with equals, so they must be
          // non-null. An empty string hides that view.
          if (!comment.avatarUrl.equals("")) {
              holder.avatar.setVisibility(View.VISIBLE);
              // The URL asks for a square of avatarSize on each side, and the activity's default
              // image is passed to the loader.
              WeShopDetailPageView.getActivity(this.pageView).imageLoader.loadImage(WeShopDetailPageView.getActivity(this.pageView), AlertHelper.buildImageUrl(WeShopDetailPageView.getActivity(this.pageView), comment.avatarUrl, this.avatarSize, this.avatarSize), holder.avatar, WeShopDetailPageView.getActivity(this.pageView).defaultImage, avatarSize, avatarSize, null, 0);
          } else {
              holder.avatar.setVisibility(View.GONE);
          }

          if (!comment.userName.equals("")) {
              holder.nameText.setVisibility(View.VISIBLE);
              holder.nameText.setText(comment.userName);
          } else {
              holder.nameText.setVisibility(View.GONE);
          }

          // level 0 hides the badge, 1 uses one image, and any other nonzero value uses the
          // other.
          if (comment.level != 0) {
              holder.badge.setVisibility(View.VISIBLE);
              if (comment.level == 1)
                  holder.badge.setImageResource(R.drawable.comment_badge_gold);
              else
                  holder.badge.setImageResource(R.drawable.comment_badge_silver);
          } else {
              holder.badge.setVisibility(View.GONE);
          }

          if (!comment.time.equals("")) {
              holder.timeText.setVisibility(View.VISIBLE);
              holder.timeText.setText(comment.time);
          } else {
              holder.timeText.setVisibility(View.GONE);
          }

          if (!comment.content.equals("")) {
              holder.contentText.setVisibility(View.VISIBLE);
              holder.contentText.setText(comment.content);
          } else {
              holder.contentText.setVisibility(View.GONE);
          }

          // The delete text is shown only for comments marked deletable.
          if (comment.deletable) {
              holder.deleteText.setVisibility(View.VISIBLE);
          } else {
              holder.deleteText.setVisibility(View.GONE);
          }

          // New listeners are set on every bind, even when the delete text is hidden, so a
          // recycled row always refers to its current comment and position.
          holder.deleteText.setOnClickListener(new DetailCommentDeleteClickListener(this, comment, position));
          holder.replyIcon.setOnClickListener(new DetailCommentReplyClickListener(this, comment, position));
          holder.avatar.setOnClickListener(new DetailCommentUserClickListener(this, comment));
      }
      return convertView;
  }
}
