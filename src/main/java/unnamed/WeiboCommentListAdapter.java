/*
 * Turns a WeiboDetailPageView's comment items into rows. Each WeiboItem is either a comment, bound
 * through a cached WeShopCommentHolder, or a SectionItem with section text, which becomes a tip
 * row. Avatar and name taps go to AvatarClickListener and section taps go to
 * WeiboMoreClickListener, each of which receives this adapter.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3571048.BaseActivity;
import cn.ralrotra.client3571048.view.WeiboDetailPageView;

import java.util.ArrayList;

/**
 * Adapter for both comment tabs. items is the caller's list itself, so rows added through it also
 * change that list.
 */
public final class WeiboCommentListAdapter extends BaseAdapter {
	/**
	 * getView uses this view for the tip colour and for rendering rich text through
	 * WeiboDetailPageView.setRichText.
	 */
	final WeiboDetailPageView view;
	BaseActivity context;
	ArrayList items;
	private LayoutInflater inflater;

	public WeiboCommentListAdapter(WeiboDetailPageView view, BaseActivity context, ArrayList items) {
		super();
		this.view = view;
		this.context = context;
		this.inflater = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
		this.items = items;
	}

	public final int getCount() {
		return this.items.size();
	}

	public final Object getItem(int position) {
		return this.items.get(position);
	}

	public final long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	/**
	 * Both row kinds use one layout. An empty sectionText means a comment row; anything else is
	 * drawn as a SectionItem showing only the tip text.
	 */
	public final View getView(int position, View convertView, ViewGroup parent) {
		WeiboItem item = (WeiboItem) this.items.get(position);
		// A null entry returns the recycled view unchanged, which may itself be null.
		if (item == null)
		{
			return convertView;
		}
		// sectionText must be non-null because equals is called on it directly. A comment row also
		// needs user, smallAvatarUrl and name to be non-null.
		if (item.sectionText.equals("")) {
			WeShopCommentHolder holder;
			// A recycled view is reused only if its tag is a WeShopCommentHolder. Section rows set
			// no tag, so they are never reused as comment rows.
			if ((convertView == null) || (convertView.getTag() == null) || (!(convertView.getTag() instanceof WeShopCommentHolder))) {

				holder = new WeShopCommentHolder(this);
				convertView = this.inflater.inflate(R.layout.weibo_comment_row, null);
				holder.avatarView = ((ImageView) convertView.findViewById(R.id.item_avatar));
				holder.nameView = ((TextView) convertView.findViewById(R.id.item_title));
				holder.contentView = ((TextView) convertView.findViewById(R.id.item_text));
				// The tip view belongs to the shared layout and only section rows use it.
				convertView.findViewById(R.id.comment_tip).setVisibility(View.GONE);
				convertView.setTag(holder);
			} else {
				holder = (WeShopCommentHolder) convertView.getTag();
			}
			// Every field is set on both branches because a recycled row may still hold the
			// previous comment's avatar, name or text.
			if (!item.user.smallAvatarUrl.equals("")) {
				holder.avatarView.setVisibility(View.VISIBLE);

				// The small avatar is 32 passed through dipToPx, used for both sides.
				int size = BitmapUtil.dipToPx(context, 32.0F);
				// The avatar loads through the activity's imageLoader, with the activity's
				// defaultImage as placeholder, and buildImageUrl gets the same size for width and
				// height. For example, if dipToPx returns 64, both sides request 64.
				this.context.imageLoader.loadImage(this.context, AlertHelper.buildImageUrl(this.context, item.user.smallAvatarUrl, size, size), holder.avatarView, this.context.defaultImage, size, size, null, 0);
				// A new listener on every bind replaces the one left on a recycled row, so a tap
				// reaches this row's item; the name view gets its own listener for the same item.
				holder.avatarView.setOnClickListener(new AvatarClickListener(this, item));
			} else {
				holder.avatarView.setVisibility(View.GONE);
			}
			if (!item.user.name.equals("")) {

				holder.nameView.setVisibility(View.VISIBLE);
				holder.nameView.setText(item.user.name);
				holder.nameView.setOnClickListener(new AvatarClickListener(this, item));
			} else {
				holder.nameView.setVisibility(View.GONE);
			}
			// Null or empty contents hide the text view; otherwise the page view renders them into
			// it as rich text.
			if ((item.contents == null) || (item.contents.size() == 0)) {
				holder.contentView.setVisibility(View.GONE);
			} else {
				holder.contentView.setVisibility(View.VISIBLE);
				WeiboDetailPageView.setRichText(this.view, item.contents, holder.contentView);
			}
		} else if ((item instanceof SectionItem)) {
			// Section rows always inflate a new view and ignore convertView.
			convertView = this.inflater.inflate(R.layout.weibo_comment_row, null);
			TextView tip = (TextView) convertView.findViewById(R.id.comment_tip);
			tip.setTextColor(this.view.getResources().getColor(R.color.tab_normal));
			tip.setVisibility(View.VISIBLE);
			convertView.findViewById(R.id.item_avatar).setVisibility(View.GONE);
			convertView.findViewById(R.id.item_title).setVisibility(View.GONE);
			convertView.findViewById(R.id.item_text).setVisibility(View.GONE);

			tip.setText(item.sectionText);
			// Tapping the section row starts the next-page load, whatever its text says.
			convertView.setOnClickListener(new WeiboMoreClickListener(this));
		}
		return convertView;
	}
}
