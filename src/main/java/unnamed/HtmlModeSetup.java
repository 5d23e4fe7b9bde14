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
		this.holder.activity.sourceId = this.holder.activity.pageItem.url;
		HtmlModeActivity.setActionBar(this.holder.activity,
				(LinearLayout) this.holder.activity.findViewById(2131361993));
		HtmlModeActivity.setSubmenuView(this.holder.activity, (ImageView) this.holder.activity.findViewById(2131361994));
		HtmlModeActivity.setBackView(this.holder.activity, (ImageView) this.holder.activity.findViewById(2131361995));
		HtmlModeActivity.setForwardView(this.holder.activity,
				(ImageView) this.holder.activity.findViewById(2131361999));
		HtmlModeActivity.setRefreshView(this.holder.activity,
				(ImageView) this.holder.activity.findViewById(2131361997));
		HtmlModeActivity.setExitView(this.holder.activity, (ImageView) this.holder.activity.findViewById(2131361998));
		HtmlModeActivity.setOpenView(this.holder.activity,
				(ImageView) this.holder.activity.findViewById(2131361996));
		HtmlModeActivity.getOriginView(this.holder.activity).setVisibility(View.GONE);
		if (this.holder.activity.pageItem.showToolbar) {
			HtmlModeActivity.getBackView(this.holder.activity).setOnClickListener(new HtmlModeBackClickListener(this));
			HtmlModeActivity.getForwardView(this.holder.activity).setOnClickListener(new HtmlModeForwardClickListener(this));
			HtmlModeActivity.getRefreshView(this.holder.activity).setOnClickListener(new HtmlModeReloadClickListener(this));
			HtmlModeActivity.getMenuView(this.holder.activity).setOnClickListener(new HtmlModeMenuClickListener(this));
			HtmlModeActivity.getMenuView(this.holder.activity).setOnTouchListener(new HtmlDragTouchListener(this));
			HtmlModeActivity.getControlsView(this.holder.activity).setOnTouchListener(new ControlsTouchListener(this));
		} else {

			HtmlModeActivity.getMenuView(this.holder.activity).setVisibility(View.GONE);
			HtmlModeActivity.getControlsView(this.holder.activity).setVisibility(View.GONE);
			HtmlModeActivity.getOpenView(this.holder.activity).setVisibility(View.GONE);
		}
		this.holder.activity.webView = (WebView) this.holder.activity.findViewById(2131361992);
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
		this.holder.activity.webView.setDownloadListener(new HtmlModeDownloadListener(this));
		this.holder.activity.webView.getSettings().setSupportMultipleWindows(false);
		this.holder.activity.webView.getSettings().setUseWideViewPort(true);
		this.holder.activity.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		this.holder.activity.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		this.holder.activity.webView.addJavascriptInterface(new JavascriptInterface(this.holder.activity),
				"zhuievent");
		this.holder.activity.webView.setWebViewClient(new HtmlModeWebViewClient(this));
		this.holder.activity.webView.getSettings().setBlockNetworkImage(true);
		this.holder.activity.webView.loadUrl(this.holder.activity.sourceId);
		AlertHelper.debug("AppDebug", this.holder.activity.sourceId);
	}
}
