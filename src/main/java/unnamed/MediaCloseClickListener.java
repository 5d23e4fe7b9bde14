/*
 * Click listener that closes the player by calling finish on the MediaPlayerActivity it was given.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3571048.MediaPlayerActivity;

public final class MediaCloseClickListener implements View.OnClickListener {
	
	private MediaPlayerActivity activity;
	
	public MediaCloseClickListener(MediaPlayerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		this.activity.finish();
	}
}
