package unnamed;

import android.view.View;

import cn.ralrotra.client3571048.ImageViewerActivity;

final class ItemClickListener implements View.OnClickListener
{
    private ImageListAdapter adapter;

    ItemClickListener(ImageListAdapter adapter)
    {
        this.adapter = adapter;
    }

    public final void onClick(View view)
    {
        // An AsyncTask can run only once, so each click creates a new task.
        new OpenViewerTask(this.adapter.activity, ImageViewerActivity.getImageSource(this.adapter.activity)).execute();
    }
}
