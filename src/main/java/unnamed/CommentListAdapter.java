package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3571048.BaseActivity;
import cn.ralrotra.client3571048.component.LayoutImageView;
import cn.ralrotra.client3571048.view.WeShopCommentListView;

import java.util.ArrayList;

/**
 * Binds comment rows. items is the same list passed to the base adapter, so changes to it appear
 * after notifyDataSetChanged.
 */
public final class CommentListAdapter extends BaseListAdapter
{
  final WeShopCommentListView listView;
  BaseActivity activity;
  private LayoutInflater inflater;
  ArrayList items;
  private int avatarSize;

  public CommentListAdapter(WeShopCommentListView commentListView, BaseActivity baseActivity, ListAdapterConfig itemSource, ArrayList list)
  {
    super(baseActivity, itemSource, list);
    this.listView = commentListView;
    this.activity = baseActivity;
    this.inflater = LayoutInflater.from(baseActivity);
    this.items = list;
    // Avatar size in px, computed once from 40 dp. It is used for both the image URL and the
    // loader.
    this.avatarSize = BitmapUtil.dipToPx(baseActivity, 40.0F);
  }

  @Override
  public int getCount()
  {
    return this.items.size();
  }

  @Override
  public Object getItem(int position)
  {
    return this.items.get(position);
  }

  @Override
  public long getItemId(int position)
  {
    // The id is the position, so ids shift when a comment is removed.
    return position;
  }

  @Override
  public View getItemView(int position, View convertView, ViewGroup parent)
  {
    CommentInfo comment = (CommentInfo)this.items.get(position);
    // A row with a null comment or a null avatar URL is not bound, and the recycled view is
    // returned unchanged.
    if ((comment == null) || (comment.avatarUrl == null))
      return convertView;
    WeShopCommentHolder holder;
    // A recycled view is reused only when it carries a holder tag. Otherwise the layout is
    // inflated and its lookups are cached in the tag.
    if ((convertView != null) && (convertView.getTag() != null))
    {
      holder = (WeShopCommentHolder)convertView.getTag();
    }
    else
    {
      convertView = this.inflater.inflate(R.layout.comment_row, null);
      holder = new WeShopCommentHolder(this.listView);
      holder.avatarView = ((ImageView)convertView.findViewById(R.id.item_avatar));
      holder.nameView = ((TextView)convertView.findViewById(R.id.item_title));
      holder.badgeView = ((ImageView)convertView.findViewById(R.id.item_extra));
      holder.contentView = ((TextView)convertView.findViewById(R.id.item_text));
      holder.timeView = ((TextView)convertView.findViewById(R.id.comment_time));
      holder.thumbView = ((ImageView)convertView.findViewById(R.id.item_thumb));
      holder.countView = ((TextView)convertView.findViewById(R.id.comment_delete));
      holder.pictures = ((LayoutImageView)convertView.findViewById(R.id.comment_pictures));
      holder.replyView = ((TextView)convertView.findViewById(R.id.comment_approval_count));
      holder.picContainer = ((LinearLayout)convertView.findViewById(R.id.comment_approve));
      convertView.setTag(holder);
    }
    // Type 222 shows the approval container and its count and hides the thumb. Other types do the
    // reverse.
    if (WeShopCommentListView.getActionItem(this.listView).type == 222)
    {
      holder.picContainer.setVisibility(0);
      holder.thumbView.setVisibility(8);
      holder.replyView.setText(this.activity.getResources().getString(R.string.comment_approvals) + " " + comment.approvalCount);
    }
    else
    {
      holder.thumbView.setVisibility(0);
      holder.picContainer.setVisibility(8);
    }
    // A null or empty picture list hides the picture view.
    if ((comment.pictures == null) || (comment.pictures.size() <= 0))
    {
      holder.pictures.setVisibility(8);
    }
    else
    {
      holder.pictures.setVisibility(0);
      holder.pictures.setImageResource(this.activity, comment.pictures);
    }
    // Empty strings hide their field. userName, content and time are compared with equals, so they
    // must be non-null.
    if (!comment.avatarUrl.equals(""))
    {
      holder.avatarView.setVisibility(0);
      String imageUrl = AlertHelper.buildImageUrl(this.activity, comment.avatarUrl, this.avatarSize, this.avatarSize);
      this.activity.imageLoader.loadImage(this.activity, imageUrl, holder.avatarView, this.activity.defaultImage, this.avatarSize, this.avatarSize, null, 0);
    }
    else
    {
      holder.avatarView.setVisibility(8);
    }
    if (!comment.userName.equals(""))
    {
      holder.nameView.setVisibility(0);
      holder.nameView.setText(comment.userName);
    }
    else
    {
      holder.nameView.setVisibility(8);
    }
    // Level 0 hides the badge. Level 1 uses one image and any other non-zero level uses another.
    if (comment.level != 0)
    {
      holder.badgeView.setVisibility(0);
      if (comment.level == 1)
        holder.badgeView.setImageResource(R.drawable.comment_badge_gold);
      else
        holder.badgeView.setImageResource(R.drawable.comment_badge_silver);
    }
    else
    {
      holder.badgeView.setVisibility(8);
    }
    if (!comment.content.equals(""))
    {
      holder.contentView.setVisibility(0);
      holder.contentView.setText(comment.content);
    }
    else
    {
      holder.contentView.setVisibility(8);
    }
    if (!comment.time.equals(""))
    {
      holder.timeView.setVisibility(0);
      holder.timeView.setText(comment.time);
    }
    else
    {
      holder.timeView.setVisibility(8);
    }
    // Only deletable comments show this view. Its click starts the delete request.
    if (comment.deletable == true)
    {
      holder.countView.setVisibility(0);
      holder.countView.setOnClickListener(new CommentLikeClickListener(this, comment, position));
    }
    else
    {
      holder.countView.setVisibility(8);
    }
    // Listeners are set again on every bind because recycled views must point at the current
    // comment and position.
    holder.thumbView.setOnClickListener(new CommentReplyClickListener(this, comment, position));
    holder.picContainer.setOnClickListener(new CommentApprovalClickListener(this, comment, holder));
    holder.avatarView.setOnClickListener(new CommentUserClickListener(this, comment));
    return convertView;
  }
}
