/*
 * Runs once the player is prepared. It hides the loading view, shows the time view, sets the title
 * to "film" and starts playback. It then schedules a ProgressTimerTask on the activity's scheduler
 * at a fixed rate of one second, starting after one second.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import cn.ralrotra.client3571048.MediaPlayerActivity;

import java.util.concurrent.TimeUnit;

public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener
{
    final MediaPlayerActivity activity;

    public MediaPreparedListener(MediaPlayerActivity activity)
    {
        this.activity = activity;
    }

    public final void onPrepared(MediaPlayer player)
    {
        MediaPlayerActivity.getLoadingView(this.activity).setVisibility(View.GONE);
        MediaPlayerActivity.getTimeView(this.activity).setVisibility(View.VISIBLE);
        MediaPlayerActivity.getTitleView(this.activity).setText("film");
        player.start();
        MediaPlayerActivity.getScheduler(this.activity).scheduleAtFixedRate(new ProgressTimerTask(this), 1000L, 1000L, TimeUnit.MILLISECONDS);
    }
}
