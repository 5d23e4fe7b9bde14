/*
 * Forwards WebView load progress to the activity. The 0–100 value is multiplied by 100, so 45
 * becomes 4500, on the 0–10000 scale of Activity.setProgress.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.ralrotra.client3571048.ImageViewerActivity;

public final class ProgressChromeClient extends WebChromeClient
{
    private ImageViewerActivity activity;

    public ProgressChromeClient(ImageViewerActivity viewer)
    {
        this.activity = viewer;
    }

    public final void onProgressChanged(WebView view, int newProgress)
    {
        this.activity.setProgress(newProgress * 100);
    }
}
