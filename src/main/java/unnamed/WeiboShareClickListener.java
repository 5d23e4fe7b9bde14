/*
 * Gathers the share extras from the DetailPageUpdater it holds: the page view supplies the action
 * item and activity, and the loaded detail supplies the post.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3571048.ShareActivity;
import cn.ralrotra.client3571048.view.WeiboDetailPageView;

import java.util.Iterator;

/**
 * Opens ShareActivity with the action item, a title formatted with the author's name, the image
 * URL or "", and the post text.
 */
final class WeiboShareClickListener implements View.OnClickListener {
	private DetailPageUpdater parent;

	WeiboShareClickListener(DetailPageUpdater parent) {
		this.parent = parent;
	}

	public final void onClick(View view) {
		Intent intent = new Intent(parent.activity, ShareActivity.class);
		intent.putExtra("ActionItem", WeiboDetailPageView.getActionItem(parent.view));
		intent.putExtra("Title", String.format(WeiboDetailPageView.getActivity(parent.view).getString(R.string.weibo_share_title),
				new Object[] { parent.detail.weibo.user.name }));
		// A post without a picture still gets the ImageURL extra, as an empty string.
		intent.putExtra("ImageURL", parent.detail.weibo.image != null ? parent.detail.weibo.image.url : "");
		// The description joins every content piece's text in order with no separator, e.g. "Hi "
		// and "there" give "Hi there".
		StringBuffer descriptionBuffer = new StringBuffer();
		// contents is a raw list. This typed iterator relies on it holding only WeiboTextPiece
		// objects, which is what WeiboItem's JSON constructor adds.
		Iterator<WeiboTextPiece> iterator = parent.detail.weibo.contents.iterator();
		while (iterator.hasNext()) {
			WeiboTextPiece piece = iterator.next();
			descriptionBuffer.append(piece.text);
		}
		intent.putExtra("Description", descriptionBuffer.toString());
		WeiboDetailPageView.getActivity(parent.view).startActivity(intent);
	}
}
