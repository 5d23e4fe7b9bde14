/*
 * Binds each comment in the list view's shared comment list to a row. On first inflation it builds
 * a holder that caches the row's views, and it reuses that holder through the view tag on later
 * recycles. The list view's action item type decides whether a row shows the approve layout with
 * its count or the reply thumb. Every bind attaches new listeners for delete, reply, approve and
 * the avatar, so the listeners carry the current comment, position and holder.
 */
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

public final class CommentListAdapter extends BaseListAdapter
{
  /**
   * The owning comment list view; the click listeners reach its progress dialog, UI handler, input
   * view and state through this field.
   */
  final WeShopCommentListView listView;
  /**
   * The click listeners also read this field for resources, the network check and launching
   * actions.
   */
  BaseActivity activity;
  private LayoutInflater inflater;
  /**
   * The same list object that is passed to the superclass and filled by the list view, so
   * additions and removals there appear after notifyDataSetChanged.
   */
  ArrayList items;
  /**
   * The avatar's width and height in pixels, converted once from 40 dp for the activity's density.
   */
  private int avatarSize;

  public CommentListAdapter(WeShopCommentListView commentListView, BaseActivity baseActivity, ListAdapterConfig itemSource, ArrayList list)
  {
    super(baseActivity, itemSource, list);
    this.listView = commentListView;
    this.activity = baseActivity;
    this.inflater = LayoutInflater.from(baseActivity);
    this.items = list;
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
    // The position doubles as the id, so an id changes whenever items are inserted or removed
    // before it.
    return position;
  }

  @Override
  public View getItemView(int position, View convertView, ViewGroup parent)
  {
    CommentInfo comment = (CommentInfo)this.items.get(position);
    // Rows with no comment or no avatar URL are not bound; the recycled view is returned
    // unchanged.
    if ((comment == null) || (comment.avatarUrl == null))
      return convertView;
    WeShopCommentHolder holder;
    // A recycled view that carries a holder tag is reused as is; otherwise a fresh row is inflated
    // and its views are looked up once.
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
      holder.deleteView = ((TextView)convertView.findViewById(R.id.comment_delete));
      holder.pictures = ((LayoutImageView)convertView.findViewById(R.id.comment_pictures));
      holder.approvalCountView = ((TextView)convertView.findViewById(R.id.comment_approval_count));
      holder.approveLayout = ((LinearLayout)convertView.findViewById(R.id.comment_approve));
      // The tag keeps the holder so that later recycles of this row skip the findViewById calls.
      convertView.setTag(holder);
    }
    // Each branch sets both visibilities, because a recycled row may still hold the other mode's
    // state.
    if (WeShopCommentListView.getActionItem(this.listView).type == ActionLauncher.RATED_COMMENTS)
    {
      holder.approveLayout.setVisibility(View.VISIBLE);
      holder.thumbView.setVisibility(View.GONE);
      holder.approvalCountView.setText(this.activity.getResources().getString(R.string.comment_approvals) + " " + comment.approvalCount);
    }
    else
    {
      holder.thumbView.setVisibility(View.VISIBLE);
      holder.approveLayout.setVisibility(View.GONE);
    }
    // Pictures are hidden when the list is null or empty, so a recycled row does not keep an
    // earlier comment's pictures.
    if ((comment.pictures == null) || (comment.pictures.size() <= 0))
    {
      holder.pictures.setVisibility(View.GONE);
    }
    else
    {
      holder.pictures.setVisibility(View.VISIBLE);
      holder.pictures.showPictures(this.activity, comment.pictures);
    }
    // An empty avatar URL hides the avatar; a null URL never reaches this point because of the
    // early return.
    if (!comment.avatarUrl.equals(""))
    {
      holder.avatarView.setVisibility(View.VISIBLE);
      // The image URL is built for the same 40 dp square that is passed to the loader.
      String imageUrl = AlertHelper.buildImageUrl(this.activity, comment.avatarUrl, this.avatarSize, this.avatarSize);
      this.activity.imageLoader.loadImage(this.activity, imageUrl, holder.avatarView, this.activity.defaultImage, this.avatarSize, this.avatarSize, null, 0);
    }
    else
    {
      holder.avatarView.setVisibility(View.GONE);
    }
    // The name, content and time are compared with the empty string directly, so each one must be
    // non-null.
    if (!comment.userName.equals(""))
    {
      holder.nameView.setVisibility(View.VISIBLE);
      holder.nameView.setText(comment.userName);
    }
    else
    {
      holder.nameView.setVisibility(View.GONE);
    }
    // Level 0 hides the badge, level 1 shows the gold badge, and any other value shows the silver
    // one.
    if (comment.level != 0)
    {
      holder.badgeView.setVisibility(View.VISIBLE);
      if (comment.level == 1)
        holder.badgeView.setImageResource(R.drawable.comment_badge_gold);
      else
        holder.badgeView.setImageResource(R.drawable.comment_badge_silver);
    }
    else
    {
      holder.badgeView.setVisibility(View.GONE);
    }
    if (!comment.content.equals(""))
    {
      holder.contentView.setVisibility(View.VISIBLE);
      holder.contentView.setText(comment.content);
    }
    else
    {
      holder.contentView.setVisibility(View.GONE);
    }
    if (!comment.time.equals(""))
    {
      holder.timeView.setVisibility(View.VISIBLE);
      holder.timeView.setText(comment.time);
    }
    else
    {
      holder.timeView.setVisibility(View.GONE);
    }
    // Only deletable comments show the delete action; its listener receives this row's position.
    if (comment.deletable == true)
    {
      holder.deleteView.setVisibility(View.VISIBLE);
      holder.deleteView.setOnClickListener(new CommentDeleteClickListener(this, comment, position));
    }
    else
    {
      holder.deleteView.setVisibility(View.GONE);
    }
    // These listeners are created anew on every bind, so a recycled row refers to this comment and
    // position, not to those it showed before.
    holder.thumbView.setOnClickListener(new CommentReplyClickListener(this, comment, position));
    holder.approveLayout.setOnClickListener(new CommentApprovalClickListener(this, comment, holder));
    holder.avatarView.setOnClickListener(new CommentUserClickListener(this, comment));
    return convertView;
  }
}
