/*
 * Runnable that hides the activity's hintView: each run sets it GONE, whatever its current
 * visibility.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3571048.BaseActivity;

public final class HideViewRunnable implements Runnable
{
    private BaseActivity activity;

    public HideViewRunnable(BaseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.hintView.setVisibility(View.GONE);
    }
}
