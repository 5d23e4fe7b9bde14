/*
 * Connects a ContentShowView's web page to the user through dialogs and choosers. File-upload
 * requests start a system chooser and keep the WebView's callback in the view's mUploadMessage.
 * JavaScript alerts become cancelable notice dialogs, and geolocation prompts become OK/cancel
 * dialogs that answer the WebView's callback. Each chooser starts with request code 1, so the pick
 * arrives in the activity's onActivityResult under that code.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.ralrotra.client3571048.MyApplication;
import cn.ralrotra.client3571048.MyWebChromeClient;
import cn.ralrotra.client3571048.view.ContentShowView;

/**
 * Chrome client for an ContentShowView. It wraps the WebChromeClient given to the superclass and
 * sends file picks, JS alerts and location prompts through dialogs.
 */
public final class InnerChromeClient extends MyWebChromeClient {
    private ContentShowView contentView;

    
    public InnerChromeClient(ContentShowView contentView, WebChromeClient client) {
        super(client);
        this.contentView = contentView;
    }

    /**
     * Three-argument variant: acceptType and capture are not used, only images are offered, and
     * any callback already held in mUploadMessage is replaced.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.ECLAIR_MR1)
    public final void openFileChooser( ValueCallback uploadMsg, String acceptType, String capture) {
            contentView.mUploadMessage = uploadMsg;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            contentView.context.startActivityForResult(Intent.createChooser(intent, contentView.context.getString(R.string.web_choose_image)),
                    1);
    }

    /**
     * Two-argument variant: it starts the same image-only chooser and also replaces whatever
     * callback is stored.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.ECLAIR_MR1)
    public final void openFileChooser( ValueCallback uploadMsg, String acceptType) {
            contentView.mUploadMessage = uploadMsg;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            contentView.context.startActivityForResult(
                    Intent.createChooser(intent, contentView.context.getString(R.string.web_choose_image)),
                    1);
    }

    /**
     * One-argument variant: it offers any file type, but it starts a chooser only when no callback
     * is pending. While mUploadMessage is still set, the request is ignored.
     */
    @Override
    public final void openFileChooser(ValueCallback uploadMsg) {
        if(contentView.mUploadMessage == null) {
            contentView.mUploadMessage = uploadMsg;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            contentView.context.startActivityForResult(
                Intent.createChooser(intent, contentView.context.getString(R.string.web_choose_file)),
                1);
        }

    }

    /**
     * The alert text goes into a cancelable dialog, and the JsResult is cancelled at once, so the
     * page's script goes on without waiting for the user. Returning true tells the WebView that
     * the alert was handled, so it shows no dialog of its own.
     */
    @Override
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
    	// The dialog is built on the current activity.
    	AlertDialog.Builder builder = new AlertDialog.Builder(MyApplication.currentActivity).setTitle(R.string.notice)
        		.setMessage(message).setNegativeButton(R.string.close, new DownloadCancelListener(this));
    	builder.setCancelable(true);
    	builder.create();
    	builder.show();
        result.cancel();
        return true;
    }

    /**
     * Asks whether the origin may use location. OK grants access, while Cancel or dismissing the
     * dialog denies it. The false third argument to invoke means the WebView does not keep the
     * answer for later requests.
     */
    @Override
    public final void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
        new AlertDialog.Builder(contentView.context).setTitle(R.string.notice)
                .setMessage(origin)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, true, false);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, false, false);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        callback.invoke(origin, false, false);
                    }
                })
                .show();
    }
}
