package unnamed;

import cn.ralrotra.client3571048.MediaPlayerActivity;

/**
 * Runs on the handler's thread. It refreshes the time text and the progress bar only while
 * playing, so a paused player keeps its last values.
 */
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
            // The position is held as a float, so f1 / i below is not integer division that
            // truncates to 0.
            float f1 = MediaPlayerActivity.getMediaPlayer(this.progressTask.preparedListener.activity).getCurrentPosition();
            int i = MediaPlayerActivity.getMediaPlayer(this.progressTask.preparedListener.activity).getDuration();
            MediaPlayerActivity.getTimeView(this.progressTask.preparedListener.activity).setText(MediaPlayerActivity.formatTime((int)f1) + " / " + MediaPlayerActivity.formatTime(i));
            // Example: position 30000 ms, duration 120000 ms, max 100 gives 0.25 * 100 = 25.
            MediaPlayerActivity.getProgressBar(this.progressTask.preparedListener.activity).setProgress((int)(f1 / i * MediaPlayerActivity.getProgressBar(this.progressTask.preparedListener.activity).getMax()));
        }
    }
}
