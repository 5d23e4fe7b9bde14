/*
 * Touch listener that hides the image viewer's controls on any touch event and returns false, so
 * the view still receives and handles the event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3571048.ImageViewerActivity;

public final class TouchHideListener implements View.OnTouchListener
{
    private ImageViewerActivity activity;

    public TouchHideListener(ImageViewerActivity viewer)
    {
        this.activity = viewer;
    }

    public final boolean onTouch(View view, MotionEvent event)
    {
        this.activity.viewerControls.hide();
        return false;
    }
}
