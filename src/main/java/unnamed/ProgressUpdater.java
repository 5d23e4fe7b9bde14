/*
 * Refreshes the time text and the progress bar from the media player, and only while it is
 * playing, so a paused player keeps the values shown last.
 */
package unnamed;

import cn.ralrotra.client3571048.MediaPlayerActivity;

final class ProgressUpdater implements Runnable
{
    private ProgressTimerTask progressTask;

    ProgressUpdater(ProgressTimerTask progressTask)
    {
        this.progressTask = progressTask;
    }

    public final void run()
    {
        if (MediaPlayerActivity.getMediaPlayer(this.progressTask.preparedListener.activity).isPlaying())
        {
            // The position is held as a float, so position / duration below is not integer division
            // that truncates to 0.
            float position = MediaPlayerActivity.getMediaPlayer(this.progressTask.preparedListener.activity).getCurrentPosition();
            int duration = MediaPlayerActivity.getMediaPlayer(this.progressTask.preparedListener.activity).getDuration();
            MediaPlayerActivity.getTimeView(this.progressTask.preparedListener.activity).setText(MediaPlayerActivity.formatTime((int)position) + " / " + MediaPlayerActivity.formatTime(duration));
            // Example: position 30000 ms, duration 120000 ms and bar max 100 give 30000 / 120000 =
            // 0.25, and 0.25 × 100 = 25, so the progress is 25.
            MediaPlayerActivity.getProgressBar(this.progressTask.preparedListener.activity).setProgress((int)(position / duration * MediaPlayerActivity.getProgressBar(this.progressTask.preparedListener.activity).getMax()));
        }
    }
}
