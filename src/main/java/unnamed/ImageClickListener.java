/*
 * Click listener that opens ImageViewDialogActivity for the main item's image, passing its URL
 * under the "SourceID" extra. The updater attaches it only when that URL is non-empty.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3571048.ImageViewDialogActivity;

final class ImageClickListener implements View.OnClickListener {
	private DetailPageUpdater parent;
	private WeiboItem item;

	ImageClickListener(DetailPageUpdater parent, WeiboItem item) {
		this.parent = parent;
		this.item = item;
	}

	public final void onClick(View view) {
		Intent intent = new Intent(this.parent.activity, ImageViewDialogActivity.class);
		intent.putExtra("SourceID", this.item.image.url);
		this.parent.activity.startActivity(intent);
	}
}
