/*
 * Adapts TouchCallback to BaseActivity: each touch event calls the activity's handleTouch, and the
 * event's details are not passed on.
 */
package unnamed;

import android.view.MotionEvent;

import cn.ralrotra.client3571048.BaseActivity;

public final class TouchListener implements TouchCallback
{
    private BaseActivity activity;

    public TouchListener(BaseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onTouch(MotionEvent ev)
    {
        activity.handleTouch();
    }

}
