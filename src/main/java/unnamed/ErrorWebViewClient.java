/*
 * WebView client for the image viewer. A load error shows a long toast with the localized
 * image-load error text, a colon and the WebView's error description. A finished page only gets
 * the default behaviour.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cn.ralrotra.client3571048.ImageViewerActivity;

public final class ErrorWebViewClient extends WebViewClient
{
    private ImageViewerActivity activity;

    public ErrorWebViewClient(ImageViewerActivity viewer)
    {
        this.activity = viewer;
    }

    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
    {
        Toast.makeText(this.activity, this.activity.getString(R.string.image_load_error) + ": " + description, Toast.LENGTH_LONG).show();
    }

    public final void onPageFinished(WebView view, String url)
    {
        super.onPageFinished(view, url);
    }
}
