/*
 * Pages through the coupon's goods list. setData takes the first page's paging and draws it at
 * once. Each later page is loaded on a worker thread by ListLoadTask and drawn through
 * onLoadComplete, which posts ListUpdateTask to the UI handler. pageNo, totalPages, loadedAt and
 * listView.reachedEnd are the shared paging state: onScroll advances pageNo before a loader
 * starts, and loadData sets it back to one for a fresh first page. setData must run before any
 * load, because the loaders read the activity and request it stores.
 */
package cn.ralrotra.client3571048.view;

import android.content.Context;
import android.os.Handler;
import android.widget.LinearLayout;

import java.util.ArrayList;

import cn.ralrotra.client3571048.BaseActivity;
import cn.ralrotra.client3571048.component.PullRefreshHeader;
import cn.ralrotra.client3571048.component.PullRefreshListView;
import unnamed.ActionCallback;
import unnamed.RefreshCallback;
import unnamed.ActionItem;
import unnamed.CouponListInfo;
import unnamed.ListAdapter;
import unnamed.ListAdapterConfig;
import unnamed.ListLoadTask;
import unnamed.ListScrollListener;
import unnamed.ListUpdateTask;
import unnamed.MListRefreshTask;
import unnamed.MListReloadTask;

/**
 * The goods a coupon can be used on, 20 a page: CouponListTask hands it the first page, and
 * ListLoadTask loads the next one at the end of the list. A pull on the list and the reload button
 * load the first page again. The loaders reach the private fields through the static accessors.
 */
public class MListView extends LinearLayout implements ActionCallback, RefreshCallback, ListScrollListener {
	private BaseActivity activity;
	private ActionItem request;
	private PullRefreshListView listView;
	/**
	 * Made with the no-argument constructor, so it is bound to the looper of the thread that
	 * builds the view, and onLoadComplete's posts run on that thread.
	 */
	private Handler uiHandler = new Handler();
	private CouponListInfo response;
	private ArrayList items = new ArrayList();
	private ListAdapter listAdapter;
	private ListAdapterConfig adapterConfig;
	/**
	 * Starts at one and is overwritten by the paging that setData receives; onScroll and loadData
	 * change it before each load.
	 */
	private int pageNo = 1;
	private int totalPages = 1;
	/** The row count at which the last next page was asked for. */
	private int loadedAt;

	public MListView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		this.listView = new PullRefreshListView(context);
		this.listView.setOnListScroll(this);
		PullRefreshHeader header = new PullRefreshHeader(context, this.listView);
		header.setOnRefreshListener(this);
		addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(this.listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** Shows the first page of the goods that the action names; the reload button loads it again. */
	public void setData(BaseActivity activity, ActionItem actionItem, CouponListInfo couponList) {
		this.activity = activity;
		this.request = actionItem;
		this.response = couponList;
		// Without paging the defaults of page 1 of 1 stay, and reachedEnd is left as it was.
		// Example: pageIndex 3 with pageCount 3 marks the end, so onScroll asks for no more.
		if (couponList.paging != null) {
			this.pageNo = couponList.paging.pageIndex;
			this.totalPages = couponList.paging.pageCount;
			this.listView.reachedEnd = this.pageNo == this.totalPages;
		}
		// From here on the activity's reload goes to reload() below.
		activity.reloader = this;
		// Runs the update on the caller's thread instead of posting it, so setData must be called
		// on the UI thread.
		new ListUpdateTask(this).run();
	}

	/** The reload button. */
	@Override
	public void reload() {
		new Thread(new MListReloadTask(this)).start();
	}

	/** A pull on the list. */
	@Override
	public void onRefresh() {
		new Thread(new MListRefreshTask(this)).start();
	}

	/** At the end of the list the next page loads, once for each length of the list. */
	@Override
	public void onScroll(int firstVisible, int visibleCount, int totalCount) {
		// All four must hold: the rows overflow the screen, the last row is visible, more pages
		// remain, and this length hasn't triggered a load yet. Example: 20 rows, 8 visible, first
		// visible 12 gives 12 + 8 = 20, so the next page loads and loadedAt becomes 20; later
		// scroll events at 20 rows do nothing until the list grows.
		if (visibleCount < totalCount && firstVisible + visibleCount == totalCount && !this.listView.reachedEnd
				&& totalCount != this.loadedAt) {
			this.loadedAt = totalCount;
			// Bumped on the UI thread before the loader starts, so the loader reads the new page
			// number.
			this.pageNo++;
			new Thread(new ListLoadTask(this)).start();
		}
	}

	/** Loads the first page (on the caller's thread). */
	public static void loadData(MListView view) {
		// Resetting loadedAt to zero lets onScroll trigger again at any list length, even one that
		// already triggered before.
		view.pageNo = 1;
		view.loadedAt = 0;
		new ListLoadTask(view).run();
	}

	/** A page is in: shows it on the UI thread. */
	public static void onLoadComplete(MListView view) {
		view.uiHandler.post(new ListUpdateTask(view));
	}

	public static BaseActivity getActivity(MListView view) {
		return view.activity;
	}

	public static ActionItem getRequest(MListView view) {
		return view.request;
	}

	public static PullRefreshListView getListView(MListView view) {
		return view.listView;
	}

	public static Handler getUiHandler(MListView view) {
		return view.uiHandler;
	}

	public static CouponListInfo getResponse(MListView view) {
		return view.response;
	}

	public static CouponListInfo setResponse(MListView view, CouponListInfo response) {
		view.response = response;
		return response;
	}

	public static ArrayList getItems(MListView view) {
		return view.items;
	}

	public static ArrayList setItems(MListView view, ArrayList items) {
		view.items = items;
		return items;
	}

	public static ListAdapter getListAdapter(MListView view) {
		return view.listAdapter;
	}

	public static ListAdapter setListAdapter(MListView view, ListAdapter listAdapter) {
		view.listAdapter = listAdapter;
		return listAdapter;
	}

	public static ListAdapterConfig getAdapterConfig(MListView view) {
		return view.adapterConfig;
	}

	public static int getPageNo(MListView view) {
		return view.pageNo;
	}

	public static int setPageNo(MListView view, int pageNo) {
		view.pageNo = pageNo;
		return pageNo;
	}

	public static int getTotalPages(MListView view) {
		return view.totalPages;
	}

	public static int setTotalPages(MListView view, int totalPages) {
		view.totalPages = totalPages;
		return totalPages;
	}
}
