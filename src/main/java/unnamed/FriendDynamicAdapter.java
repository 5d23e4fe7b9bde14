/*
 * Builds each row in code rather than from a layout: getItemViewType picks one of two holders, a
 * new row gets its views from newTexts and newRow and keeps the holder as its tag, and bind fills
 * the shared parts. Because getViewTypeCount returns 2, the list only hands back a recycled row of
 * the same type, so the tag cast matches. Only the last part differs between the types: the count
 * text or the pictures.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3571048.BaseActivity;
import cn.ralrotra.client3571048.component.LayoutImageView;
import cn.ralrotra.client3571048.component.RoundImageView;

/**
 * Rows of posts (FriendDynamic): the author's avatar, name and time over the title and the text,
 * then the pictures (FriendDynamicHolder), or the count for a post without pictures
 * (FriendDynamicAltHolder).
 */
public final class FriendDynamicAdapter extends BaseAdapter {
	private BaseActivity activity;
	private ArrayList items;

	public FriendDynamicAdapter(BaseActivity activity, ArrayList items) {
		this.activity = activity;
		this.items = items;
	}

	public final int getCount() {
		return this.items.size();
	}

	public final Object getItem(int position) {
		return this.items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final int getViewTypeCount() {
		return 2;
	}

	/** 1 for a post without pictures. */
	@Override
	public final int getItemViewType(int position) {
		return ((FriendDynamic) this.items.get(position)).images.isEmpty() ? 1 : 0;
	}

	public final View getView(int position, View row, ViewGroup parent) {
		FriendDynamic item = (FriendDynamic) this.items.get(position);
		if (getItemViewType(position) == 1) {
			FriendDynamicAltHolder holder;
			if (row == null) {
				// The holder is created with a null argument and its fields are set here; the row
				// is built once and only rebound afterwards.
				holder = new FriendDynamicAltHolder(null);
				TextView[] texts = newTexts();
				holder.avatar = new RoundImageView(this.activity);
				holder.nameText = texts[0];
				holder.subtitleText = texts[1];
				holder.titleText = texts[2];
				holder.contentText = texts[3];
				holder.countText = new TextView(this.activity);
				holder.topLayout = new LinearLayout(this.activity);
				// newRow places the texts by index, so texts[0] to texts[3] must stay name, time,
				// title and text in that order.
				row = newRow(holder.topLayout, holder.avatar, texts, holder.countText);
				row.setTag(holder);
			}
			// The holder is read back from the tag on both paths, so new and recycled rows bind
			// the same way.
			holder = (FriendDynamicAltHolder) row.getTag();
			bind(item, holder.avatar, holder.nameText, holder.subtitleText, holder.titleText, holder.contentText);
			holder.countText.setText(item.count);
		} else {
			FriendDynamicHolder holder;
			if (row == null) {
				holder = new FriendDynamicHolder(null);
				TextView[] texts = newTexts();
				holder.avatar = new RoundImageView(this.activity);
				holder.nameText = texts[0];
				holder.subtitleText = texts[1];
				holder.titleText = texts[2];
				holder.contentText = texts[3];
				holder.imageLayout = new LayoutImageView(this.activity);
				holder.topLayout = new LinearLayout(this.activity);
				row = newRow(holder.topLayout, holder.avatar, texts, holder.imageLayout);
				row.setTag(holder);
			}
			holder = (FriendDynamicHolder) row.getTag();
			bind(item, holder.avatar, holder.nameText, holder.subtitleText, holder.titleText, holder.contentText);
			holder.imageLayout.showPictures(this.activity, item.images);
		}
		return row;
	}

	/** The name, time, title and text views. */
	private TextView[] newTexts() {
		TextView[] texts = new TextView[4];
		for (int i = 0; i < texts.length; i++) {
			texts[i] = new TextView(this.activity);
		}
		return texts;
	}

	/** The top (avatar, then name over time), the title, the text and the last view, one under the other. */
	private View newRow(LinearLayout top, RoundImageView avatar, TextView[] texts, View last) {
		// 40 dip in pixels sizes the avatar, and the padding is a quarter of it, so 40 dip gives
		// 10 dip on each side.
		int size = BitmapUtil.dipToPx(this.activity, 40f);
		LinearLayout names = new LinearLayout(this.activity);
		names.setOrientation(LinearLayout.VERTICAL);
		names.addView(texts[0]);
		names.addView(texts[1]);
		// The avatar gets a fixed square size, and the name column takes its natural width beside
		// it.
		top.addView(avatar, new LinearLayout.LayoutParams(size, size));
		top.addView(names);
		LinearLayout row = new LinearLayout(this.activity);
		row.setOrientation(LinearLayout.VERTICAL);
		row.setPadding(size / 4, size / 4, size / 4, size / 4);
		row.addView(top);
		row.addView(texts[2]);
		row.addView(texts[3]);
		row.addView(last);
		return row;
	}

	private void bind(FriendDynamic item, RoundImageView avatar, TextView name, TextView subtitle, TextView title,
			TextView content) {
		int size = BitmapUtil.dipToPx(this.activity, 40f);
		// ApiClient.getImageUrl is asked for the avatar at the same pixel size it is shown at, and
		// the loader is also given defaultImage.
		this.activity.imageLoader.loadImage(this.activity, ApiClient.getImageUrl(this.activity, item.user.avatarUrl, size),
				avatar, this.activity.defaultImage, size, size, null, 0);
		// Every bound field is set even when empty, so a recycled row never keeps the previous
		// post's text.
		name.setText(item.user.name);
		subtitle.setText(item.subtitle);
		title.setText(item.title);
		content.setText(item.content);
	}
}
