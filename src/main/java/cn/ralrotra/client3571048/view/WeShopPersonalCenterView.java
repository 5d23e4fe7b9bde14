/*
 * Builds a user's home page from an already loaded result. bind adds a row with a round avatar and
 * the user's name, then a list of the user's posts through FriendDynamicAdapter that fills the
 * remaining height. Each bind call appends a new row and a new list; nothing is removed first.
 */
package cn.ralrotra.client3571048.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralrotra.client3571048.BaseActivity;
import cn.ralrotra.client3571048.component.RoundImageView;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.BitmapUtil;
import unnamed.FriendDynamicAdapter;
import unnamed.HomePageResult;

/**
 * A user's home page (HomePageLoadTask): the user's avatar and name over the user's posts.
 */
public class WeShopPersonalCenterView extends LinearLayout {
	public WeShopPersonalCenterView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public void bind(BaseActivity activity, ActionItem item, HomePageResult result) {
		// 70 dp in pixels, used both for the avatar's layout size and for the size asked of the
		// image URL and the loader, so the image arrives at the size it is shown.
		int size = BitmapUtil.dipToPx(activity, 70f);
		LinearLayout top = new LinearLayout(activity);
		RoundImageView avatar = new RoundImageView(activity);
		TextView name = new TextView(activity);
		name.setText(result.user.name);
		top.addView(avatar, new LinearLayout.LayoutParams(size, size));
		top.addView(name);
		addView(top);
		ListView posts = new ListView(activity);
		posts.setAdapter(new FriendDynamicAdapter(activity, result.items));
		addView(posts, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// Requested after the views are in place, passing activity.defaultImage and the same pixel
		// size for width and height.
		activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, result.user.avatarUrl, size), avatar,
				activity.defaultImage, size, size, null, 0);
	}
}
