/*
 * Shows a paged list. The view holds the list or grid, a pull-to-refresh header above it and a
 * loading footer below it. bind() records the action and calls reload(), which resets the paging
 * and starts FetchRunnable on a new thread. The fetch stores the answer with setListData and calls
 * postUpdate, which records the page count and time, then posts ListUpdateRunnable to the UI
 * thread. Page, loading and clearOnLoad are shared with the scroll, refresh and retry listeners
 * through the static accessors; they decide when the next page loads and whether rows are replaced
 * or appended.
 */
package cn.ralrotra.client3571048.view;

import android.content.Context;
import android.os.Handler;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3571048.BaseActivity;
import cn.ralrotra.client3571048.R;
import cn.ralrotra.client3571048.component.PullRefreshHeader;
import cn.ralrotra.client3571048.component.PullRefreshListView;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.FetchRunnable;
import unnamed.ListAdapterConfig;
import unnamed.ListData;
import unnamed.ListUpdateRunnable;
import unnamed.LoadResult;
import unnamed.LoadingDialog;
import unnamed.RefreshListener;
import unnamed.ReloadListener;
import unnamed.RetryListener;
import unnamed.ScrollLoadListener;

/**
 * A paged content list of articles or topics: the pull-to-refresh line, the list and a loading
 * footer. FetchRunnable loads a page of the action's source; the next page loads at the end of the
 * list. The loaders and listeners reach the private fields through the static accessors.
 */
public class CListFullView extends LinearLayout {
	private BaseActivity activity;
	private ActionItem actionItem;
	private AbsListView listView;
	private PullRefreshHeader refreshView;
	private TextView loadingFooter;
	private LoadingDialog loadingDialog;
	private Handler uiHandler = new Handler();
	private FetchRunnable fetchRunnable = new FetchRunnable(this);
	private ListData listData;
	private ArrayList articles = new ArrayList();
	private ArrayList topics = new ArrayList();
	private ListAdapterConfig layoutConfig;
	/**
	 * Pages count from 1; nextPage advances this value and reload resets it.
	 */
	private int page = 1;
	/**
	 * Stays at its last value when an answer carries no paging.
	 */
	private int pageCount = 1;
	/**
	 * Set to -1 on every reload.
	 */
	private int lastFirstVisible = -1;
	private boolean loading;
	/**
	 * True on reload, so the next answer replaces the rows instead of being appended.
	 */
	private boolean clearOnLoad = true;
	/**
	 * Chooses between the full dialog and the footer while reload runs.
	 */
	private boolean firstLoad = true;
	/**
	 * Empty until the first page arrives.
	 */
	private String refreshTime = "";

	/**
	 * Only this constructor wires the list's scroll and pull listeners; subclasses going through
	 * the protected constructor must add their own.
	 */
	public CListFullView(Context context) {
		this(context, new PullRefreshListView(context));
		((PullRefreshListView) this.listView).setOnListScroll(new ScrollLoadListener(this));
		this.refreshView.setOnRefreshListener(new RefreshListener(this));
	}

	/** The page around a list or a grid. */
	protected CListFullView(Context context, AbsListView listView) {
		super(context);
		setOrientation(VERTICAL);
		this.listView = listView;
		this.refreshView = new PullRefreshHeader(context, listView);
		this.loadingFooter = new TextView(context);
		this.loadingFooter.setText(R.string.loading);
		this.loadingFooter.setGravity(Gravity.CENTER);
		// The footer stays hidden until a load that is not the first needs it.
		this.loadingFooter.setVisibility(GONE);
		addView(this.refreshView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// Weight 1 lets the list fill the height left over by the header and the footer.
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		addView(this.loadingFooter, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/** Shows the list that the action names and loads its first page. */
	public CListFullView bind(BaseActivity activity, ActionItem actionItem) {
		this.activity = activity;
		this.actionItem = actionItem;
		// The dialog only exists from here on, so reload and showError must not run before bind.
		this.loadingDialog = LoadingDialog.create(activity);
		// The reloader is set before the first load, so the activity can trigger reloads of this
		// view from then on.
		activity.reloader = new ReloadListener(this);
		reload(this);
		return this;
	}

	/** A failed load: loading ends, and the failure's actions and retry are offered. */
	public void showError(LoadResult result) {
		// Clearing loading lets the scroll listener ask for a page again after the failure.
		this.loading = false;
		this.loadingFooter.setVisibility(GONE);
		this.loadingDialog.dismiss();
		ActionLauncher.offerRetry(this.activity, result, new RetryListener(this));
	}

	/** Loads the first page again, in place of the rows shown. */
	public static void reload(CListFullView view) {
		view.page = 1;
		view.clearOnLoad = true;
		view.lastFirstVisible = -1;
		// Until a first answer has come there is nothing to show: the dialog, else the footer.
		if (view.firstLoad) {
			// The dialog is used while the view is still on its first load, and the footer after
			// that.
			view.loadingDialog.show();
		} else {
			view.loadingFooter.setVisibility(VISIBLE);
		}
		// Every reload starts a new thread on the same runnable instance.
		new Thread(view.fetchRunnable).start();
	}

	/** A page is in (on the fetch thread): keeps its page count and time, and shows it. */
	public static void postUpdate(CListFullView view) {
		// A null paging keeps the previous page count.
		if (view.listData.paging != null) {
			view.pageCount = view.listData.paging.pageCount;
		}
		// The time is formatted as two-digit month-day and hour:minute, then passed to the header
		// in completeRefresh.
		view.refreshTime = DateFormat.format("MM-dd HH:mm", System.currentTimeMillis()).toString();
		// Called on the fetch thread, so the list itself is updated on the UI thread by the posted
		// runnable.
		view.uiHandler.post(new ListUpdateRunnable(view));
	}

	/** Ends a load or a pull: closes the dialog and shows the time of the data. */
	public static void completeRefresh(CListFullView view) {
		view.loadingDialog.dismiss();
		view.refreshView.onRefreshComplete(view.refreshTime);
	}

	public static BaseActivity getActivity(CListFullView view) {
		return view.activity;
	}

	public static String getRequestSource(CListFullView view) {
		return view.actionItem.sourceId;
	}

	public static String getRequestParam(CListFullView view) {
		return view.actionItem.actionParam;
	}

	public static AbsListView getListView(CListFullView view) {
		return view.listView;
	}

	public static PullRefreshHeader getRefreshView(CListFullView view) {
		return view.refreshView;
	}

	public static String getRefreshTime(CListFullView view) {
		return view.refreshTime;
	}

	public static TextView getLoadingFooter(CListFullView view) {
		return view.loadingFooter;
	}

	public static LoadingDialog getLoadingDialog(CListFullView view) {
		return view.loadingDialog;
	}

	public static Handler getUiHandler(CListFullView view) {
		return view.uiHandler;
	}

	public static FetchRunnable getFetchRunnable(CListFullView view) {
		return view.fetchRunnable;
	}

	public static ListData getListData(CListFullView view) {
		return view.listData;
	}

	public static ListData setListData(CListFullView view, ListData listData) {
		view.listData = listData;
		return listData;
	}

	public static ArrayList getArticles(CListFullView view) {
		return view.articles;
	}

	public static ArrayList getTopics(CListFullView view) {
		return view.topics;
	}

	public static ListAdapterConfig getLayoutConfig(CListFullView view) {
		return view.layoutConfig;
	}

	public static int getPage(CListFullView view) {
		return view.page;
	}

	/**
	 * Increments first, so a view on page 1 returns 2.
	 */
	public static int nextPage(CListFullView view) {
		return ++view.page;
	}

	public static int getPageCount(CListFullView view) {
		return view.pageCount;
	}

	public static int getLastFirstVisible(CListFullView view) {
		return view.lastFirstVisible;
	}

	public static int setLastFirstVisible(CListFullView view, int lastFirstVisible) {
		view.lastFirstVisible = lastFirstVisible;
		return lastFirstVisible;
	}

	public static boolean isLoading(CListFullView view) {
		return view.loading;
	}

	public static boolean setLoading(CListFullView view, boolean loading) {
		view.loading = loading;
		return loading;
	}

	public static boolean shouldClearOnLoad(CListFullView view) {
		return view.clearOnLoad;
	}

	public static boolean setClearOnLoad(CListFullView view, boolean clearOnLoad) {
		view.clearOnLoad = clearOnLoad;
		return clearOnLoad;
	}

	public static boolean setFirstLoad(CListFullView view, boolean firstLoad) {
		view.firstLoad = firstLoad;
		return firstLoad;
	}
}
