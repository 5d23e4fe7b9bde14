/*
 * Click listener that reloads the image through the viewer's viewerControls; the clicked view is
 * not used.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3571048.ImageViewerActivity;

public final class ReloadClickListener implements View.OnClickListener
{
    private ImageViewerActivity activity;

    public ReloadClickListener(ImageViewerActivity viewer)
    {
        this.activity = viewer;
    }

    public final void onClick(View view)
    {
        this.activity.viewerControls.reload();
    }
}
