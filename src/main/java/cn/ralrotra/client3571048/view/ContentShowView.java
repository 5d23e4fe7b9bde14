/*
 * Reads an article into a WebView. The constructor sets up the WebView's clients, builds the
 * button row and the draggable tool button, and registers reload, refresh, result and menu
 * callbacks on the activity. It then shows the dialog and starts ContentLoadTask, which fills
 * webcontent and the page fields. getHtml wraps that content in a style taken from the "htmlshow"
 * preferences and the NightMode field. Loader and listener classes reach the state through public
 * fields and post their UI work through mHandler, while historyback records the pages shown so
 * back() can drop entries.
 */
package cn.ralrotra.client3571048.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.Stack;

import cn.ralrotra.client3571048.BaseActivity;
import cn.ralrotra.client3571048.R;
import unnamed.ActionItem;
import unnamed.ActivityResultListener;
import unnamed.AlertHelper;
import unnamed.BackClickListener;
import unnamed.BrowserMenuListener;
import unnamed.CloseMenuListener;
import unnamed.ContentActionItemClickListener;
import unnamed.ContentLoadTask;
import unnamed.ContentShowCallback;
import unnamed.ContentShowInfo;
import unnamed.ContentShowMenuUpdater;
import unnamed.ContentToolTouchListener;
import unnamed.DialogShowTask;
import unnamed.DownloadHandler;
import unnamed.FavoriteListener;
import unnamed.ForwardClickListener;
import unnamed.InnerChromeClient;
import unnamed.LoadResult;
import unnamed.LoadingDialog;
import unnamed.NightModeToggleListener;
import unnamed.NoOptimizeToggleListener;
import unnamed.PageWebViewClient;
import unnamed.RefreshClickListener;
import unnamed.ReloadCallback;
import unnamed.ShowImageToggleListener;
import unnamed.TextSizeMenuListener;

/**
 * The article reader: the content of pageInfo, loaded off the UI thread (ContentLoadTask) and
 * shown in the reader's style (night mode, text size, images) in a WebView. A panel of back,
 * forward, refresh, share and menu buttons sits beside a draggable tool button; the activity's
 * options menu holds the reader's options. The view keeps the history of the pages followed from
 * the content and answers the page's file inputs (request 1).
 */
public class ContentShowView extends RelativeLayout implements ActivityResultListener, FavoriteListener,
		View.OnClickListener {
	public BaseActivity context;
	public ActionItem pageInfo;
	public WebView webView;
	public Handler mHandler = new Handler();
	/**
	 * The constructor does not fill this stack; the classes that record the pages followed do.
	 * back() takes two entries off it.
	 */
	public Stack historyback = new Stack();
	/**
	 * The page's pending file-chooser callback. It is answered once in onActivityResult and then
	 * cleared.
	 */
	public ValueCallback mUploadMessage;
	public String OrgTitle = "";
	/** The content's web address, from its last answer. */
	public String url = "";
	public String NavID = "";
	/** "1" asks the backend for a fresh answer. */
	public String Refresh = "0";
	/**
	 * Reset to 1 by refresh.
	 */
	public int CurrentPage = 1;
	public int screenwidth;
	public int screenHeight;
	public boolean loading;
	public boolean NightMode;
	/**
	 * The body HTML that getHtml wraps.
	 */
	public StringBuilder webcontent = new StringBuilder();
	public SharedPreferences prefs;
	public ContentShowInfo contentshowInfo;
	public LoadingDialog progressDialog;
	public Runnable loadContent = new ContentLoadTask(this);
	public Menu mMenu;
	public AlertDialog dialog;
	public LinearLayout menu;
	public Button shareButton;
	public BaseMenuBar menuBar;
	public int webviewtool_y;
	public boolean canscroll;
	public boolean dragged;

	public ContentShowView(BaseActivity activity, ActionItem pageInfo) {
		super(activity);
		this.context = activity;
		this.pageInfo = pageInfo;
		// Private preferences that keep the reader's text size, image, night and optimise options.
		this.prefs = activity.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
		this.screenwidth = activity.screenWidth;
		this.webView = new WebView(activity);
		// JavaScript is enabled for the loaded pages.
		this.webView.getSettings().setJavaScriptEnabled(true);
		this.webView.setWebViewClient(new PageWebViewClient(this));
		this.webView.setWebChromeClient(new InnerChromeClient(this, new WebChromeClient()));
		this.webView.setDownloadListener(new DownloadHandler(this));
		addView(this.webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		this.menu = new LinearLayout(activity);
		addButton(R.string.back, new BackClickListener(this));
		addButton(R.string.content_forward, new ForwardClickListener(this));
		addButton(R.string.reload, new RefreshClickListener(this));
		// The share button gets no listener here; the field keeps it so that one can be set later.
		this.shareButton = addButton(R.string.menu_share, null);
		addButton(R.string.content_menu, this);
		Button tool = new Button(activity);
		// The tool button needs an id so the menu row can be placed to its left.
		tool.setId(View.generateViewId());
		tool.setText(R.string.content_tool);
		tool.setOnTouchListener(new ContentToolTouchListener(this));
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.addRule(ALIGN_PARENT_RIGHT);
		params.addRule(ALIGN_PARENT_BOTTOM);
		addView(tool, params);
		params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.addRule(LEFT_OF, tool.getId());
		params.addRule(ALIGN_PARENT_BOTTOM);
		addView(this.menu, params);
		// These assignments replace any callbacks the activity already had, so the activity now
		// routes them to this view.
		activity.reloader = new ReloadCallback(this);
		activity.refresher = new ContentShowCallback(this);
		activity.resultListener = this;
		activity.menuUpdater = new ContentShowMenuUpdater(this);
		this.progressDialog = LoadingDialog.create(activity);
		// The dialog is up before the load thread starts.
		this.progressDialog.show();
		new Thread(this.loadContent).start();
	}

	private Button addButton(int text, View.OnClickListener listener) {
		Button button = new Button(this.context);
		button.setText(text);
		button.setOnClickListener(listener);
		this.menu.addView(button);
		return button;
	}

	/** The content as a page in the reader's style. */
	public String getHtml() {
		// The stored value is a style resource id. Small maps to "small", Medium to "medium" and
		// any other value to "large"; the default is Small.
		int size = this.prefs.getInt("txtSize", android.R.style.TextAppearance_Small);
		// For example, night mode on with ShowImg 0 gives the style
		// body{font-size:small;background:#000;color:#bbb}img{display:none}.
		return "<html><head><style>body{font-size:"
				+ (size == android.R.style.TextAppearance_Small ? "small"
						: size == android.R.style.TextAppearance_Medium ? "medium" : "large")
				+ (this.NightMode ? ";background:#000;color:#bbb" : "") + "}"
				+ (this.prefs.getInt("ShowImg", 1) == 0 ? "img{display:none}" : "") + "</style></head><body>"
				+ this.webcontent + "</body></html>";
	}

	/** Back to the page before: the page gone back to is recorded again when it shows. */
	public void back() {
		// Two entries are removed, the current page and the one being returned to, so the stack
		// must hold at least two or pop throws EmptyStackException.
		this.historyback.pop();
		this.historyback.pop();
		this.webView.goBack();
	}

	public void forward() {
		this.webView.goForward();
	}

	/** Loads the content afresh from page 1. */
	public void refresh() {
		// "1" asks the backend for fresh content instead of a cached answer.
		this.Refresh = "1";
		this.CurrentPage = 1;
		// The same runnable is started on a new thread, just as in the constructor.
		this.progressDialog.show();
		new Thread(this.loadContent).start();
	}

	/**
	 * A failed load: its actions, then retry unless hidden, then cancel; shown on the UI thread.
	 */
	public void GetActionDialog(Context context, LoadResult result) {
		// Clearing loading lets another load start while the dialog is up.
		this.loading = false;
		int count = result.actionItems.size();
		// The slots follow the same layout as ActionView.showFailure, but the last slot is cancel
		// instead of close; for example, 2 actions with retry hidden give 3 labels.
		CharSequence[] items = new CharSequence[count + (result.retryHidden ? 1 : 2)];
		for (int i = 0; i < count; i++) {
			items[i] = ((ActionItem) result.actionItems.get(i)).title;
		}
		if (!result.retryHidden) {
			items[count] = context.getString(R.string.bupdate_dialog_confirm_button_retry);
		}
		items[items.length - 1] = context.getString(R.string.cancel);
		// The dialog is built here but shown by the posted DialogShowTask, so this method can be
		// called from the loading thread.
		this.mHandler.post(new DialogShowTask(this, new AlertDialog.Builder(context).setTitle(result.message)
				.setItems(items, new ContentActionItemClickListener(this, result, context, items))));
	}

	/** The reader's options; opening the page in the browser needs its web address. */
	public void reloadMenu(boolean hasUrl) {
		// mMenu must already be set, and clearing it first means each call rebuilds the options
		// without duplicating them.
		this.mMenu.clear();
		// Each toggle's label names the change it will make, so with night mode stored as on the
		// item offers to turn it off.
		this.mMenu.add(this.prefs.getBoolean("NightMode", false) ? R.string.content_night_off : R.string.content_night_on)
				.setOnMenuItemClickListener(new NightModeToggleListener(this));
		this.mMenu.add(this.prefs.getInt("NoOptimize", 0) == 0 ? R.string.content_original : R.string.content_optimized)
				.setOnMenuItemClickListener(new NoOptimizeToggleListener(this));
		this.mMenu.add(this.prefs.getInt("ShowImg", 1) == 0 ? R.string.content_show_images : R.string.content_hide_images)
				.setOnMenuItemClickListener(new ShowImageToggleListener(this));
		this.mMenu.add(R.string.content_text_size).setOnMenuItemClickListener(new TextSizeMenuListener(this));
		// The browser item is added only when the caller says there is a web address.
		if (hasUrl) {
			this.mMenu.add(R.string.content_browser).setOnMenuItemClickListener(new BrowserMenuListener(this));
		}
		this.mMenu.add(R.string.close).setOnMenuItemClickListener(new CloseMenuListener(this));
	}

	/** The file chosen for the page's file input, or none when the choice was cancelled. */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1 && this.mUploadMessage != null) {
			// Null goes back when the choice was cancelled or came without data. The callback is
			// then cleared, so it answers only once.
			this.mUploadMessage.onReceiveValue(data == null || resultCode != Activity.RESULT_OK ? null : data.getData());
			this.mUploadMessage = null;
		}
	}

	/** Adds the content to the user's favourites off the UI thread and tells the answer. */
	@Override
	public void onFavorite() {
		new Thread() {
			@Override
			public void run() {
				LoadResult result;
				try {
					// The call runs on this worker thread; any exception becomes a network_error
					// message instead of an unhandled failure.
					result = AlertHelper.addFavorite(context, pageInfo);
				} catch (Exception e) {
					result = new LoadResult();
					result.message = context.getString(R.string.network_error);
				}
				final String message = result.message;
				// The alert is posted to mHandler so it shows on the UI thread.
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						AlertHelper.showAlert(context, context.getString(R.string.notice), message, R.drawable.icon);
					}
				});
			}
		}.start();
	}

	/** The menu button: slides the menu bar in. */
	@Override
	public void onClick(View view) {
		// Does nothing until some other code sets menuBar.
		if (this.menuBar != null) {
			this.menuBar.show();
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// This records the view's own height as screenHeight, not the screen's.
		this.screenHeight = h;
	}
}
