/*
 * Runs on the scheduler's thread once a second and posts a ProgressUpdater to the activity's
 * handler, where the views are changed.
 */
package unnamed;

import cn.ralrotra.client3571048.MediaPlayerActivity;

final class ProgressTimerTask implements Runnable
{
    final MediaPreparedListener preparedListener;

    ProgressTimerTask(MediaPreparedListener preparedListener)
    {
        this.preparedListener = preparedListener;
    }

    public final void run()
    {
        MediaPlayerActivity.getHandler(this.preparedListener.activity).post(new ProgressUpdater(this));
    }
}
