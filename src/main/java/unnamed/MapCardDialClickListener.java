/*
 * On click, builds a tel: URI from the current card's phone number and starts ACTION_DIAL. This
 * opens the dialer with the number filled in but does not place the call.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.ralrotra.client3571048.MapCardActivity;

final class MapCardDialClickListener implements android.view.View.OnClickListener {
	private MapCardUpdater parent;
	
	MapCardDialClickListener(MapCardUpdater parent) {
		this.parent = parent;
	}
	
	@Override
	public final void onClick(View view) {
		Uri uri = Uri
				.parse("tel:"
						+ MapCardActivity.getCard(
								this.parent.activity).phone);
		Intent intent = new Intent(Intent.ACTION_DIAL, uri);
		this.parent.activity.startActivity(intent);
	}
}
