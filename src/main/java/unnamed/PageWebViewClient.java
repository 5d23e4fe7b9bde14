/*
 * Sends page events from the ContentShowView's WebView back to the view. Load errors and finished
 * pages are posted to its mHandler as ReceivedErrorTask and PageFinishedTask, and visited URLs are
 * pushed onto historyback. Link clicks are resolved through AlertHelper.handleUrl before the
 * WebView may load them.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.ralrotra.client3571048.view.ContentShowView;

import java.util.List;

/**
 * WebViewClient for ContentShowView. It records back history, posts page events to the view's handler
 * and routes links through AlertHelper.
 */
public final class PageWebViewClient extends WebViewClient {
    final ContentShowView contentView;

    public PageWebViewClient(ContentShowView contentView) {
        this.contentView = contentView;
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode,
	    String description, String failingUrl) {
        contentView.mHandler.post(new ReceivedErrorTask(this, description));
    }

    @Override
    @TargetApi(Build.VERSION_CODES.FROYO)
    public final void onReceivedSslError(WebView view, SslErrorHandler handler,
	    SslError error) {
	// Any SSL error cancels the load instead of going on.
	handler.cancel();
    }

    @Override
    public final void doUpdateVisitedHistory(WebView view, String url,
	    boolean isReload) {
	// A URL is recorded unless it both contains Jump.aspx? and starts with the API base URL, so
	// those jump links never appear in the back history.
	if (url.indexOf("Jump.aspx?") < 0
		|| !url.startsWith(ApiConfig.getBaseUrl(view.getContext(), ""))) {
	    contentView.historyback.push(new HistoryEntry(url, false, true));
	}
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
	// Network images are unblocked here because ContentHtmlLoadTask blocks them while the HTML loads.
	view.getSettings().setBlockNetworkImage(false);
	contentView.OrgTitle = view.getTitle();
	// A missing title is stored as an empty string, so readers of OrgTitle get a non-null value.
	if (contentView.OrgTitle == null)
	    contentView.OrgTitle = "";
	contentView.mHandler.post(new PageFinishedTask(this));
	// Syncs cookies from the finished page to persistent storage.
	CookieSyncManager.getInstance().sync();
	super.onPageFinished(view, url);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
	// True means the app took over the URL. The method returns false for the redirect host branch,
	// and when AlertHelper reports that the WebView should load the URL itself.
	boolean handled = true;
	UrlAction action = AlertHelper.handleUrl(contentView.context, url);
	// Links on this redirect host are opened in one specific app package if it can view them. The
	// method then returns false, so the WebView loads the link as well.
	if (url.startsWith("http://redirect.simba.taobao.com")) {
	    Uri uri = Uri.parse(url);
	    Intent intent = new Intent("android.intent.action.VIEW", uri);
	    List<ResolveInfo> list = contentView.context.getPackageManager()
		    .queryIntentActivities(intent, 0);
	    for (ResolveInfo info : list) {
		if (info.activityInfo.packageName.equals("com.taobao.taobao")) {
		    intent.setPackage(info.activityInfo.packageName);
		    contentView.context.startActivity(intent);
		    break;
		}
	    }
	    return false;
	} else if (action.handledByWebView) {
	    handled = false;
	    super.shouldOverrideUrlLoading(view, url);
	} else if (action.type == ActionType.ACTIONGROUP) {
	    int actionGroupId = Integer.parseInt(action.value);
	    AlertHelper.handleUrl(contentView.context, "actionitems:" + actionGroupId);
	}
	return handled;
    }
}
