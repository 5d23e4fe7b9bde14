/*
 * Click listener that finishes the image viewer activity on any click of its view.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3571048.ImageViewerActivity;

public final class FinishClickListener implements View.OnClickListener
{
    private ImageViewerActivity activity;

    public FinishClickListener(ImageViewerActivity viewer)
    {
        this.activity = viewer;
    }

    public final void onClick(View view)
    {
        this.activity.finish();
    }
}
