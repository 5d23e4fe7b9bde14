/*
 * Seeks the activity's media player when the user drags the seek bar; the start and stop tracking
 * callbacks do nothing.
 */
package unnamed;

import android.widget.SeekBar;

import cn.ralrotra.client3571048.MediaPlayerActivity;

public final class MediaSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	
	private MediaPlayerActivity activity;
	
	public MediaSeekBarListener(MediaPlayerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
		
	}
	
	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
	
	}
	
	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Only user drags trigger a seek, so progress set in code does not feed back. The target
		// is progress divided by max, times the duration: for example, 50 of 100 on a 200000 ms
		// track seeks to 100000 ms.
		if (fromUser) {
			MediaPlayerActivity.getMediaPlayer(this.activity)
					.seekTo(
							(int) (
							((double) progress / seekBar.getMax()) * 
							MediaPlayerActivity.getMediaPlayer(this.activity).getDuration()));
			seekBar.setProgress(progress);
		}		
	}
}
