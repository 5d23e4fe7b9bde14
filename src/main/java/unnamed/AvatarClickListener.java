/*
 * Builds a fresh USER_HOME action on every click and launches it with the tapped user's id.
 */
package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Opens the home page (ActionLauncher.USER_HOME) of the user of a post or a comment.
 */
final class AvatarClickListener implements View.OnClickListener {
	private Context context;
	private WeiboItem item;

	/**
	 * Both constructors keep only a context and the tapped item.
	 */
	AvatarClickListener(DetailPageUpdater parent, WeiboItem item) {
		this.context = parent.activity;
		this.item = item;
	}

	AvatarClickListener(WeiboCommentListAdapter adapter, WeiboItem item) {
		this.context = adapter.context;
		this.item = item;
	}

	public final void onClick(View view) {
		ActionItem actionItem = new ActionItem();
		actionItem.type = ActionLauncher.USER_HOME;
		// User id 42 gives "&hpUid=42".
		actionItem.actionParam = "&hpUid=" + this.item.user.userId;
		ActionLauncher.launch(this.context, actionItem, null);
	}
}
