/*
 * Toggles playback from the play button. While playing, it pauses and shows the play icon.
 * Otherwise it starts and shows the pause icon. In both branches the icon shows what the next
 * click will do.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3571048.MediaPlayerActivity;

public final class PlayPauseClickListener implements View.OnClickListener
{
    private MediaPlayerActivity activity;

    public PlayPauseClickListener(MediaPlayerActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        if (MediaPlayerActivity.getMediaPlayer(this.activity).isPlaying())
        {
            MediaPlayerActivity.getPlayButton(this.activity).setImageResource(R.drawable.media_play);
            MediaPlayerActivity.getMediaPlayer(this.activity).pause();
            // Returning here keeps the start branch below from running right after the pause.
            return;
        }

        MediaPlayerActivity.getPlayButton(this.activity).setImageResource(R.drawable.media_pause);
        MediaPlayerActivity.getMediaPlayer(this.activity).start();
    }
}
