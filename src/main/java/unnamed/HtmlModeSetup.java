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
	final HtmlLoadTask holder;

	HtmlModeSetup(HtmlLoadTask task) {
		this.holder = task;
	}

	@Override
	public final void run() {
		this.holder.activity.sourceUrl = "";
		this.holder.activity.sourceId = this.holder.activity.webModeInfo.url;
		HtmlModeActivity.setToolbar(this.holder.activity,
				(LinearLayout) this.holder.activity.findViewById(R.id.web_toolbar));
		HtmlModeActivity.setMenuImage(this.holder.activity, (ImageView) this.holder.activity.findViewById(R.id.web_menu));
		HtmlModeActivity.setBackImage(this.holder.activity, (ImageView) this.holder.activity.findViewById(R.id.web_back));
		HtmlModeActivity.setForwardImage(this.holder.activity,
				(ImageView) this.holder.activity.findViewById(R.id.item_thumb));
		HtmlModeActivity.setRefreshImage(this.holder.activity,
				(ImageView) this.holder.activity.findViewById(R.id.web_refresh));
		HtmlModeActivity.setAdImage(this.holder.activity, (ImageView) this.holder.activity.findViewById(R.id.web_ad));
		HtmlModeActivity.setHomeImage(this.holder.activity,
				(ImageView) this.holder.activity.findViewById(R.id.web_open));
		HtmlModeActivity.getBottomBar(this.holder.activity).setVisibility(View.GONE);
		if (this.holder.activity.webModeInfo.showToolbar) {
			HtmlModeActivity.getBackImage(this.holder.activity).setOnClickListener(new HtmlModeBackClickListener(this));
			HtmlModeActivity.getForwardImage(this.holder.activity).setOnClickListener(new HtmlModeForwardClickListener(this));
			HtmlModeActivity.getRefreshImage(this.holder.activity).setOnClickListener(new HtmlModeReloadClickListener(this));
			HtmlModeActivity.getMenuImage(this.holder.activity).setOnClickListener(new HtmlModeMenuClickListener(this));
			HtmlModeActivity.getMenuImage(this.holder.activity).setOnTouchListener(new HtmlDragTouchListener(this));
			HtmlModeActivity.getToolbar(this.holder.activity).setOnTouchListener(new ControlsTouchListener(this));
		} else {

			HtmlModeActivity.getMenuImage(this.holder.activity).setVisibility(View.GONE);
			HtmlModeActivity.getToolbar(this.holder.activity).setVisibility(View.GONE);
			HtmlModeActivity.getHomeImage(this.holder.activity).setVisibility(View.GONE);
		}
		this.holder.activity.webView = (WebView) this.holder.activity.findViewById(R.id.web_view);
		this.holder.activity.webView.getSettings().setJavaScriptEnabled(true);
		this.holder.activity.webView.getSettings().setSaveFormData(false);
		this.holder.activity.webView.getSettings().setSavePassword(false);
		this.holder.activity.webView.getSettings().setSupportZoom(false);
		this.holder.activity.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		this.holder.activity.webView.requestFocus(View.FOCUS_DOWN);
		this.holder.activity.webView.getSettings().setDatabaseEnabled(true);
		this.holder.activity.webView.getSettings().setDomStorageEnabled(true);
		this.holder.activity.webView.setWebChromeClient(new FileChooserChromeClient(this, new WebChromeClient()));
		this.holder.activity.webView.setOnTouchListener(new ContentTouchListener(this));
		this.holder.activity.webView.setDownloadListener(new DownloadHandler(this));
		this.holder.activity.webView.getSettings().setSupportMultipleWindows(false);
		this.holder.activity.webView.getSettings().setUseWideViewPort(true);
		this.holder.activity.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		this.holder.activity.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		this.holder.activity.webView.addJavascriptInterface(new JavascriptInterface(this.holder.activity),
				"zhuievent");
		this.holder.activity.webView.setWebViewClient(new HtmlModeWebViewClient(this));
		this.holder.activity.webView.getSettings().setBlockNetworkImage(true);
		this.holder.activity.webView.loadUrl(this.holder.activity.sourceId);
		AlertHelper.logDebug("AppDebug", this.holder.activity.sourceId);
	}
}
