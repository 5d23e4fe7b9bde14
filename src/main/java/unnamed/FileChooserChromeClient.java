/*
 * Chrome client for the HTML mode WebView that answers the page's file upload requests and
 * JavaScript alerts. Each openFileChooser overload stores the WebView's ValueCallback in the
 * activity and starts a GET_CONTENT chooser for openable content with request code 1. The two- and
 * three-argument forms ask only for images. The one-argument form accepts any type.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.ralrotra.client3571048.HtmlModeActivity;
import cn.ralrotra.client3571048.MyWebChromeClient;

final class FileChooserChromeClient extends MyWebChromeClient
{
    private HtmlModeSetup setup;

    FileChooserChromeClient(HtmlModeSetup setup, WebChromeClient chromeClient)
    {
        super(chromeClient);
        this.setup = setup;
    }

    /**
     * acceptType and capture are ignored. This overload, like the two-argument one, replaces any
     * callback already stored.
     */
    public final void openFileChooser(ValueCallback uploadMsg, String acceptType, String capture)
    {
        HtmlModeActivity.setUploadCallback(this.setup.task.activity, uploadMsg);
        Intent chooserIntent = new Intent("android.intent.action.GET_CONTENT");
        chooserIntent.addCategory("android.intent.category.OPENABLE");
        chooserIntent.setType("image/*");

        this.setup.task.activity.startActivityForResult(Intent.createChooser(chooserIntent, this.setup.task.activity.getString(R.string.web_choose_image)), 1);
    }

    public final void openFileChooser(ValueCallback uploadMsg, String acceptType)
    {
        HtmlModeActivity.setUploadCallback(this.setup.task.activity, uploadMsg);
        Intent chooserIntent = new Intent("android.intent.action.GET_CONTENT");
        chooserIntent.addCategory("android.intent.category.OPENABLE");
        chooserIntent.setType("image/*");

        this.setup.task.activity.startActivityForResult(Intent.createChooser(chooserIntent, this.setup.task.activity.getString(R.string.web_choose_image)), 1);
    }

    /**
     * Unlike the other overloads, this one does nothing while a callback is stored, so a second
     * request cannot replace the first.
     */
    public final void openFileChooser(ValueCallback uploadMsg)
    {
        if (HtmlModeActivity.getUploadCallback(this.setup.task.activity) == null)
        {
            HtmlModeActivity.setUploadCallback(this.setup.task.activity, uploadMsg);
            Intent chooserIntent = new Intent("android.intent.action.GET_CONTENT");
            chooserIntent.addCategory("android.intent.category.OPENABLE");
            chooserIntent.setType("*/*");
            this.setup.task.activity.startActivityForResult(Intent.createChooser(chooserIntent, this.setup.task.activity.getString(R.string.web_choose_file)), 1);
         }
    }             

    public final boolean onJsAlert(WebView view, String url, String message, JsResult result)
    {
        boolean handled;

        // The dialog cannot be dismissed by back or an outside touch, so only the close button
        // shuts it.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this.setup.task.activity).setTitle(R.string.notice).setMessage(message).setNegativeButton(R.string.close, new DownloadCancelListener(this));
        dialog.setCancelable(false);
        dialog.create();
        dialog.show();
        // The JsResult is cancelled as soon as the dialog is shown, not when it closes, so the
        // page's alert() returns without waiting for the user.
        result.cancel();

        // Returning true tells the WebView that this client showed the alert, so the WebView shows
        // no dialog of its own.
        handled = true;

        return handled;
    }
}
