/*
 * Click listener that opens ImageViewDialogActivity with its item's image URL under "SourceID".
 * The updater binds it to the reply item, so it shows the quoted reply's image.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3571048.ImageViewDialogActivity;

final class ThumbnailClickListener implements View.OnClickListener {
	private DetailPageUpdater parent;
	private WeiboItem item;

	ThumbnailClickListener(DetailPageUpdater parent, WeiboItem item) {
		this.parent = parent;
		this.item = item;
	}

	public final void onClick(View view) {
		Intent intent = new Intent(this.parent.activity, ImageViewDialogActivity.class);
		intent.putExtra("SourceID", this.item.image.url);
		this.parent.activity.startActivity(intent);
	}
}
