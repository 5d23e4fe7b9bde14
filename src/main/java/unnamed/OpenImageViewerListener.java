/*
 * Click listener that opens ImageViewerActivity with the dialog's source id as the "SourceID"
 * extra, then finishes the dialog activity so going back from the viewer does not return to it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3571048.ImageViewDialogActivity;
import cn.ralrotra.client3571048.ImageViewerActivity;

public final class OpenImageViewerListener implements View.OnClickListener
{
    private ImageViewDialogActivity activity;

    public OpenImageViewerListener(ImageViewDialogActivity dialog)
    {
        this.activity = dialog;
    }

    public final void onClick(View view)
    {
        Intent intent = new Intent(this.activity, ImageViewerActivity.class);
        intent.putExtra("SourceID", ImageViewDialogActivity.getSourceId(this.activity));
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
