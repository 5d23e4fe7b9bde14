/*
 * A plain ListView. setData replaces its adapter with a FriendDynamicAdapter over the list's
 * items, so nothing shows before that call.
 */
package cn.ralrotra.client3571048.view;

import android.content.Context;
import android.widget.ListView;

import cn.ralrotra.client3571048.BaseActivity;
import unnamed.DynamicList;
import unnamed.FriendDynamicAdapter;

/**
 * The posts of the user's friends (FriendDynamicTask), one row a post.
 */
public class WeShopFriendDynamicView extends ListView {
	public WeShopFriendDynamicView(Context context) {
		super(context);
	}

	public void setData(BaseActivity activity, DynamicList list) {
		setAdapter(new FriendDynamicAdapter(activity, list.items));
	}
}
