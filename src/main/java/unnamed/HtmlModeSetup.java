/*
 * Configures the HTML-mode screen once a load task is ready. It points the activity at the
 * web-mode URL, registers the toolbar image views with HtmlModeActivity, and either wires or hides
 * the toolbar controls depending on webModeInfo.showToolbar. It then configures the WebView and
 * loads the URL. Every listener and client created here receives this object and reaches the
 * activity through task.activity. It is a Runnable because its view calls must run on the UI
 * thread.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.ralrotra.client3571048.HtmlModeActivity;
import cn.ralrotra.client3571048.JavascriptInterface;

final class HtmlModeSetup implements Runnable {
	final HtmlLoadTask task;

	HtmlModeSetup(HtmlLoadTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		// sourceUrl is cleared and sourceId takes the web-mode URL; sourceId is the address loaded
		// at the end of run.
		this.task.activity.sourceUrl = "";
		this.task.activity.sourceId = this.task.activity.webModeInfo.url;
		// The views are stored through the setters first, so the getters used below return them.
		HtmlModeActivity.setToolbar(this.task.activity,
				(LinearLayout) this.task.activity.findViewById(R.id.web_toolbar));
		HtmlModeActivity.setMenuImage(this.task.activity, (ImageView) this.task.activity.findViewById(R.id.web_menu));
		HtmlModeActivity.setBackImage(this.task.activity, (ImageView) this.task.activity.findViewById(R.id.web_back));
		HtmlModeActivity.setForwardImage(this.task.activity,
				(ImageView) this.task.activity.findViewById(R.id.item_thumb));
		HtmlModeActivity.setRefreshImage(this.task.activity,
				(ImageView) this.task.activity.findViewById(R.id.web_refresh));
		HtmlModeActivity.setAdImage(this.task.activity, (ImageView) this.task.activity.findViewById(R.id.web_ad));
		HtmlModeActivity.setHomeImage(this.task.activity,
				(ImageView) this.task.activity.findViewById(R.id.web_open));
		// The bottom bar is hidden whether or not the toolbar is shown.
		HtmlModeActivity.getBottomBar(this.task.activity).setVisibility(View.GONE);
		// With the toolbar shown, the back, forward, refresh and menu images get click handlers,
		// and the menu image and toolbar also get touch listeners. Otherwise the menu, toolbar and
		// home image are hidden.
		if (this.task.activity.webModeInfo.showToolbar) {
			HtmlModeActivity.getBackImage(this.task.activity).setOnClickListener(new HtmlModeBackClickListener(this));
			HtmlModeActivity.getForwardImage(this.task.activity).setOnClickListener(new HtmlModeForwardClickListener(this));
			HtmlModeActivity.getRefreshImage(this.task.activity).setOnClickListener(new HtmlModeReloadClickListener(this));
			HtmlModeActivity.getMenuImage(this.task.activity).setOnClickListener(new HtmlModeMenuClickListener(this));
			HtmlModeActivity.getMenuImage(this.task.activity).setOnTouchListener(new HtmlDragTouchListener(this));
			HtmlModeActivity.getToolbar(this.task.activity).setOnTouchListener(new ControlsTouchListener(this));
		} else {

			HtmlModeActivity.getMenuImage(this.task.activity).setVisibility(View.GONE);
			HtmlModeActivity.getToolbar(this.task.activity).setVisibility(View.GONE);
			HtmlModeActivity.getHomeImage(this.task.activity).setVisibility(View.GONE);
		}
		this.task.activity.webView = (WebView) this.task.activity.findViewById(R.id.web_view);
		// JavaScript, DOM storage and the database API are turned on, while saving form data and
		// passwords is turned off.
		this.task.activity.webView.getSettings().setJavaScriptEnabled(true);
		this.task.activity.webView.getSettings().setSaveFormData(false);
		this.task.activity.webView.getSettings().setSavePassword(false);
		this.task.activity.webView.getSettings().setSupportZoom(false);
		this.task.activity.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		this.task.activity.webView.requestFocus(View.FOCUS_DOWN);
		this.task.activity.webView.getSettings().setDatabaseEnabled(true);
		this.task.activity.webView.getSettings().setDomStorageEnabled(true);
		// The chrome client wraps a plain WebChromeClient. Touches, downloads and page navigation
		// go to listeners that receive this setup.
		this.task.activity.webView.setWebChromeClient(new FileChooserChromeClient(this, new WebChromeClient()));
		this.task.activity.webView.setOnTouchListener(new ContentTouchListener(this));
		this.task.activity.webView.setDownloadListener(new DownloadHandler(this));
		this.task.activity.webView.getSettings().setSupportMultipleWindows(false);
		this.task.activity.webView.getSettings().setUseWideViewPort(true);
		this.task.activity.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		this.task.activity.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		// Page JavaScript can call the JavascriptInterface methods through the global name
		// zhuievent.
		this.task.activity.webView.addJavascriptInterface(new JavascriptInterface(this.task.activity),
				"zhuievent");
		this.task.activity.webView.setWebViewClient(new HtmlModeWebViewClient(this));
		// Network images stay blocked until setBlockNetworkImage(false) is called, so the first
		// render shows no remote images.
		this.task.activity.webView.getSettings().setBlockNetworkImage(true);
		this.task.activity.webView.loadUrl(this.task.activity.sourceId);
		AlertHelper.logDebug("AppDebug", this.task.activity.sourceId);
	}
}
