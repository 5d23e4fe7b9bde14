/*
 * Shows one module page, either in a WebView or as native rows in contentLayout, with both filling
 * the view. bindPage stores the page, gives the activity a reloader and refresher built on this
 * view, then posts ModuleContentUpdater. reload shows the loading dialog and runs the single
 * loadTask on a new thread, and a failed load comes back through showActions. The loading flag,
 * page data and dialog are shared with those helpers through the static accessors. bindPage must
 * come first, since it creates the dialog that reload and showActions use.
 */
package cn.ralrotra.client3571048.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.ralrotra.client3571048.BaseActivity;
import cn.ralrotra.client3571048.R;
import unnamed.ActionItem;
import unnamed.LoadResult;
import unnamed.LoadingDialog;
import unnamed.ModuleContentUpdater;
import unnamed.ModuleDownloadListener;
import unnamed.ModuleItemClickListener;
import unnamed.ModulePage;
import unnamed.ModulePageLoadRunnable;
import unnamed.ModulePageRefresher;
import unnamed.ModulePageReloader;
import unnamed.ModuleRenderer;
import unnamed.ModuleWebViewClient;

/**
 * A module page: its html in the WebView, or its items laid out natively. The loaders and
 * listeners reach the private fields through the static accessors.
 */
public class ModulePageView extends RelativeLayout {
	private BaseActivity activity;
	private ActionItem actionItem;
	private ModulePage pageData;
	private WebView webView;
	private LinearLayout contentLayout;
	private ModuleRenderer renderer;
	/**
	 * No-argument Handler: bound to the looper of the thread building the view, which is where
	 * onPageLoaded's posts run.
	 */
	private Handler mainHandler = new Handler();
	/**
	 * One runnable reused for every reload; each reload wraps it in a new thread.
	 */
	private ModulePageLoadRunnable loadTask = new ModulePageLoadRunnable(this);
	private LoadingDialog progressDialog;
	private boolean loading;

	public ModulePageView(Context context) {
		super(context);
		this.webView = new WebView(context);
		this.webView.getSettings().setJavaScriptEnabled(true);
		// Images load once the page has finished (ModuleWebViewClient).
		this.webView.getSettings().setBlockNetworkImage(true);
		this.webView.setWebViewClient(new ModuleWebViewClient(this));
		this.webView.setDownloadListener(new ModuleDownloadListener(this));
		this.contentLayout = new LinearLayout(context);
		this.contentLayout.setOrientation(LinearLayout.VERTICAL);
		this.renderer = new ModuleRenderer(this.contentLayout);
		addView(this.webView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// Added after the WebView, so in this RelativeLayout it is drawn over the WebView where
		// both are visible.
		addView(this.contentLayout, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * Shows a loaded page and makes it the activity's page to reload and refresh.
	 */
	public void bindPage(BaseActivity activity, ActionItem actionItem, ModulePage page) {
		this.activity = activity;
		this.actionItem = actionItem;
		this.pageData = page;
		// Created here, so reload and showActions must not run before bindPage.
		this.progressDialog = LoadingDialog.create(activity);
		activity.reloader = new ModulePageReloader(this);
		activity.refresher = new ModulePageRefresher(this);
		// The page is already in hand, yet drawing is still posted to the handler rather than done
		// inline.
		onPageLoaded(this);
	}

	/**
	 * A failed load: its actions, then retry unless hidden, then cancel.
	 */
	public void showActions(BaseActivity activity, LoadResult result) {
		this.loading = false;
		this.progressDialog.dismiss();
		int count = result.actionItems.size();
		// One extra slot for cancel, plus one for retry unless it is hidden. Example: three
		// actions with retry shown give five entries: 0 to 2 the actions, 3 retry and 4 cancel.
		// With retry hidden there are four, and cancel is at 3.
		CharSequence[] items = new CharSequence[count + (result.retryHidden ? 1 : 2)];
		for (int i = 0; i < count; i++) {
			items[i] = ((ActionItem) result.actionItems.get(i)).title;
		}
		if (!result.retryHidden) {
			items[count] = activity.getString(R.string.bupdate_dialog_confirm_button_retry);
		}
		// Cancel always takes the last slot, whatever the count.
		items[items.length - 1] = activity.getString(R.string.cancel);
		// The listener receives this same array and result, so the positions it gets match the
		// layout built above.
		new AlertDialog.Builder(activity).setTitle(result.message)
				.setItems(items, new ModuleItemClickListener(this, result, activity, items)).show();
	}

	public static BaseActivity getActivity(ModulePageView view) {
		return view.activity;
	}

	public static LinearLayout getContentLayout(ModulePageView view) {
		return view.contentLayout;
	}

	public static WebView getWebView(ModulePageView view) {
		return view.webView;
	}

	public static ModuleRenderer getRenderer(ModulePageView view) {
		return view.renderer;
	}

	public static Handler getMainHandler(ModulePageView view) {
		return view.mainHandler;
	}

	public static ModulePageLoadRunnable getLoadTask(ModulePageView view) {
		return view.loadTask;
	}

	public static LoadingDialog getProgressDialog(ModulePageView view) {
		return view.progressDialog;
	}

	public static int getModuleId(ModulePageView view) {
		// actionItem is null until bindPage, so these two throw if called earlier.
		return view.actionItem.moduleId;
	}

	public static String getModuleParams(ModulePageView view) {
		return view.actionItem.actionParam;
	}

	public static ModulePage getPageData(ModulePageView view) {
		return view.pageData;
	}

	public static ModulePage setPageData(ModulePageView view, ModulePage pageData) {
		view.pageData = pageData;
		return pageData;
	}

	public static boolean isLoading(ModulePageView view) {
		return view.loading;
	}

	public static boolean setLoading(ModulePageView view, boolean loading) {
		view.loading = loading;
		return loading;
	}

	/** The page's data is in: shows it on the UI thread. */
	public static void onPageLoaded(ModulePageView view) {
		view.mainHandler.post(new ModuleContentUpdater(view));
	}

	/** Loads the page again. */
	public static void reload(ModulePageView view) {
		// The dialog goes up before the thread starts; showActions dismisses it on failure.
		view.progressDialog.show();
		new Thread(view.loadTask).start();
	}

	/** Shows the page's title on the activity and redraws the page. */
	public static void updatePage(ModulePageView view) {
		// A null or empty title leaves the activity's current title as it is.
		if (view.pageData.title != null && !view.pageData.title.equals("")) {
			view.activity.titleText.setText(view.pageData.title);
		}
		// Only schedules a redraw of this view; it doesn't rebuild its children.
		view.invalidate();
	}
}
