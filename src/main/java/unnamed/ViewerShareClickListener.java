/*
 * The share entry of the viewer menu: each tap starts a ShareImageTask for the image source read
 * from the adapter's activity at that moment.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3571048.ImageViewerActivity;

final class ViewerShareClickListener implements View.OnClickListener
{
    private ViewerMenuAdapter adapter;

    ViewerShareClickListener(ViewerMenuAdapter adapter)
    {
        this.adapter = adapter;
    }

    public final void onClick(View view)
    {
        // An AsyncTask can run only once, so each click creates a new task.
        new ShareImageTask(this.adapter.activity, ImageViewerActivity.getImageSource(this.adapter.activity)).execute();
    }
}
