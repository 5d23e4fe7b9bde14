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

/**
 * Adapter for the comment list. Rows are recycled, so every part is set on each bind, not only
 * when shown.
 */
public final class DetailCommentAdapter extends BaseAdapter
{
  private LayoutInflater inflater;
  private int avatarSize;
  ArrayList items;
  
  final WeShopDetailPageView pageView;

  /**
   * The list is stored by reference. Removals made through items elsewhere change what this
   * adapter shows.
   */
  public DetailCommentAdapter(WeShopDetailPageView paramItems, ArrayList items) {
	  this.pageView = paramItems;
      this.inflater = LayoutInflater.from(WeShopDetailPageView.getActivity(paramItems));
      this.items = items;
      // Avatar size in pixels, used both for the image request and for the decoded size.
      this.avatarSize = BitmapUtil.dipToPx(WeShopDetailPageView.getActivity(paramItems), 40.0F);
  }
  
  final public int getCount() {
	    return this.items.size();
  }

  public final Object getItem(int paramInt) {
      return this.items.get(paramInt);
  }

  public final long getItemId(int paramInt) {
      return paramInt;
  }

  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
      // A null entry skips binding and returns paramView as it was passed in.
      CommentInfo localCommentInfo = (CommentInfo)this.items.get(paramInt);
      if (localCommentInfo != null) {
          CommentViewHolder localCommentViewHolder;
          // Child views are looked up only on first inflate. Recycled rows read the holder back
          // from their tag.
          if (paramView == null) {
              paramView = this.inflater.inflate(R.layout.comment_row, null);
              localCommentViewHolder = new CommentViewHolder(this);
              localCommentViewHolder.avatar = ((ImageView)paramView.findViewById(R.id.item_avatar));
              localCommentViewHolder.nameText = ((TextView)paramView.findViewById(R.id.item_title));
              localCommentViewHolder.badge = ((ImageView)paramView.findViewById(R.id.item_extra));
              localCommentViewHolder.timeText = ((TextView)paramView.findViewById(R.id.comment_time));
              localCommentViewHolder.contentText = ((TextView)paramView.findViewById(R.id.item_text));
              localCommentViewHolder.actionIcon = ((ImageView)paramView.findViewById(R.id.item_thumb));
              localCommentViewHolder.replyText = ((TextView)paramView.findViewById(R.id.comment_delete));
              localCommentViewHolder.imageLayout = ((LayoutImageView)paramView.findViewById(R.id.comment_pictures));
              paramView.setTag(localCommentViewHolder);
          } else {
              localCommentViewHolder = (CommentViewHolder)paramView.getTag();
          }

          // Each optional part is set to VISIBLE or GONE on every bind, so a recycled row never
          // keeps another comment's state.
          if ((localCommentInfo.pictures == null) || (localCommentInfo.pictures.size() <= 0)) {
              localCommentViewHolder.imageLayout.setVisibility(View.GONE);
          } else {
              localCommentViewHolder.imageLayout.setVisibility(View.VISIBLE);
              localCommentViewHolder.imageLayout.setImageResource(WeShopDetailPageView.getActivity(this.pageView), localCommentInfo.pictures);
          }

          // avatarUrl, userName, time and content are compared with equals, so they must be
          // non-null. An empty string hides that view.
          if (!localCommentInfo.avatarUrl.equals("")) {
              localCommentViewHolder.avatar.setVisibility(View.VISIBLE);
              WeShopDetailPageView.getActivity(this.pageView).imageLoader.loadImage(WeShopDetailPageView.getActivity(this.pageView), AlertHelper.buildImageUrl(WeShopDetailPageView.getActivity(this.pageView), localCommentInfo.avatarUrl, this.avatarSize, this.avatarSize), localCommentViewHolder.avatar, WeShopDetailPageView.getActivity(this.pageView).defaultImage, avatarSize, avatarSize, null, 0);
          } else {
              localCommentViewHolder.avatar.setVisibility(View.GONE);
          }

          if (!localCommentInfo.userName.equals("")) {
              localCommentViewHolder.nameText.setVisibility(View.VISIBLE);
              localCommentViewHolder.nameText.setText(localCommentInfo.userName);
          } else {
              localCommentViewHolder.nameText.setVisibility(View.GONE);
          }

          // level 0 hides the badge, 1 uses one image, and any other nonzero value uses the
          // other.
          if (localCommentInfo.level != 0) {
              localCommentViewHolder.badge.setVisibility(View.VISIBLE);
              if (localCommentInfo.level == 1)
                  localCommentViewHolder.badge.setImageResource(R.drawable.comment_badge_gold);
              else
                  localCommentViewHolder.badge.setImageResource(R.drawable.comment_badge_silver);
          } else {
              localCommentViewHolder.badge.setVisibility(View.GONE);
          }

          if (!localCommentInfo.time.equals("")) {
              localCommentViewHolder.timeText.setVisibility(View.VISIBLE);
              localCommentViewHolder.timeText.setText(localCommentInfo.time);
          } else {
              localCommentViewHolder.timeText.setVisibility(View.GONE);
          }

          if (!localCommentInfo.content.equals("")) {
              localCommentViewHolder.contentText.setVisibility(View.VISIBLE);
              localCommentViewHolder.contentText.setText(localCommentInfo.content);
          } else {
              localCommentViewHolder.contentText.setVisibility(View.GONE);
          }

          // The reply text is shown only for comments marked deletable.
          if (localCommentInfo.deletable) {
              localCommentViewHolder.replyText.setVisibility(View.VISIBLE);
          } else {
              localCommentViewHolder.replyText.setVisibility(View.GONE);
          }

          // Listeners are rebuilt on every bind so they hold this row's comment and position, not
          // those of the view's previous use.
          localCommentViewHolder.replyText.setOnClickListener(new CommentClickListener(this, localCommentInfo, paramInt));
          localCommentViewHolder.actionIcon.setOnClickListener(new CommentReplyClickListener2(this, localCommentInfo, paramInt));
          localCommentViewHolder.avatar.setOnClickListener(new CommentUserClickListener2(this, localCommentInfo));
      }
      return paramView;
  }
}
