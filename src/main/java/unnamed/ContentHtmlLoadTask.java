/*
 * Puts the reader's html into its WebView with loadDataWithBaseURL, an empty base URL and UTF-8
 * text/html. ContentLoadedTask calls run directly, so this runs on whatever thread that task runs
 * on.
 */
package unnamed;

import cn.ralrotra.client3571048.view.ContentShowView;

public final class ContentHtmlLoadTask implements Runnable {
    private ContentShowView view;

    public ContentHtmlLoadTask(ContentShowView view) {
        this.view = view;
    }

    @Override
    public final void run() {
	try {
	    // Network images stay blocked until PageWebViewClient unblocks them in onPageFinished.
	    view.webView.getSettings().setBlockNetworkImage(true);
	    AlertHelper.logDebug("ZhuiDebug", "ReadyLoadData");
            view.webView.loadDataWithBaseURL("", view.getHtml(),
		    "text/html", "utf-8", "");
	    AlertHelper.logDebug("ZhuiDebug", "StartLoadData");
	} catch (Exception e) {
	    // Any exception is dropped silently, so nothing loads and no message appears.
	    return;
	}
    }
}
