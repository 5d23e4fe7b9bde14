/*
 * Touch listener for the image viewer. It hides the viewer controls on every touch event, and on
 * down or up it requests focus for a view that lacks it. It returns false, so the view still
 * handles the event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3571048.ImageViewerActivity;

public final class TouchFocusListener implements View.OnTouchListener
{
    private ImageViewerActivity activity;

    public TouchFocusListener(ImageViewerActivity viewer)
    {
        this.activity = viewer;
    }

    public final boolean onTouch(View view, MotionEvent event)
    {
        this.activity.viewerControls.hide();

        switch (event.getAction())
        {
        case MotionEvent.ACTION_DOWN:
        case MotionEvent.ACTION_UP:
            if (!view.hasFocus())
            {
                view.requestFocus();
            }
            break;
        }
        return false;
    }
}
