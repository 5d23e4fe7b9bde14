/*
 * Shows the user's coupons in a pull-to-refresh list and keeps the paging state for the background
 * tasks that fill it. onCreate wires the views and calls loadCoupons, which resets paging to page
 * 1 and runs CouponLoadTask on a new thread. Scrolling to the end of the list raises currentPage
 * and runs CouponPageLoadTask, and refreshList rebuilds the adapter from couponList. Drawing,
 * accepting and rejecting a coupon each run their own task on a new thread. The static getters and
 * setters expose the private fields to code outside the class, each taking the activity as an
 * argument.
 */
package cn.ralrotra.client3571048;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3571048.component.PullRefreshHeader;
import cn.ralrotra.client3571048.component.PullRefreshListView;
import unnamed.ActionCallback;
import unnamed.RefreshCallback;
import unnamed.CouponAcceptTask;
import unnamed.CouponAdapter;
import unnamed.CouponDrawTask;
import unnamed.CouponHandler;
import unnamed.CouponItem;
import unnamed.CouponItemClickListener;
import unnamed.CouponListResponse;
import unnamed.CouponLoadTask;
import unnamed.CouponPageLoadTask;
import unnamed.CouponRedeemClickListener;
import unnamed.CouponRefreshRunnable;
import unnamed.CouponRejectTask;
import unnamed.CouponReloadRunnable;
import unnamed.CouponCodeCancelListener;
import unnamed.DismissDialogClickListener;
import unnamed.LoadingDialog;

/**
 * The user's coupons: the list (page 1 first, the next pages when scrolled to its end), the empty
 * view, a code to redeem, and the answers to offered coupons.
 */
public class MyCouponActivity extends BaseActivity implements ActionCallback, RefreshCallback, AbsListView.OnScrollListener {
	private PullRefreshListView listView;
	private View emptyView;
	private View drawButton;
	private LoadingDialog progressDialog;
	private CouponHandler couponHandler;
	/**
	 * Starts empty rather than null, so refreshList works before the first load. setCouponList can
	 * replace the whole list, and the next refreshList then shows the new list.
	 */
	private ArrayList couponList = new ArrayList();
	private CouponListResponse pageResponse;
	/**
	 * The 1-based page number. onScroll raises it before each page task starts, and loadCoupons
	 * sets it back to 1.
	 */
	private int currentPage = 1;
	private int pageCount;
	/**
	 * The first visible position at which the last page fetch started. -1 means no fetch has
	 * started yet, so any position qualifies. Repeated onScroll calls at the same end position
	 * therefore start no second fetch.
	 */
	private int lastFirstVisible = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View page = getLayoutInflater().inflate(R.layout.my_coupon, null);
		this.contentLayout.removeAllViews();
		this.contentLayout.addView(page, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		this.listView = (PullRefreshListView) page.findViewById(R.id.coupon_list);
		this.emptyView = page.findViewById(R.id.coupon_empty);
		this.drawButton = page.findViewById(R.id.coupon_draw);
		this.drawButton.setOnClickListener(this);
		this.listView.setOnItemClickListener(new CouponItemClickListener(this));
		// This replaces the scroll listener that PullRefreshListView sets on itself in its
		// constructor, so the list's own ListScrollListener is not called for this list.
		this.listView.setOnScrollListener(this);
		// The header constructor makes itself the list's touch listener. Adding it with
		// isSelectable false keeps it from acting as a clickable row, but it still counts in the
		// positions and totals that onScroll receives.
		PullRefreshHeader header = new PullRefreshHeader(this, this.listView);
		header.setOnRefreshListener(this);
		this.listView.addHeaderView(header, null, false);
		this.progressDialog = LoadingDialog.create(this);
		this.couponHandler = new CouponHandler(this);
		// Registers this activity as the base class's reloader, so that path ends in reload()
		// below.
		this.reloader = this;
		loadCoupons(this);
	}

	@Override
	public void onClick(View view) {
		if (view == this.drawButton) {
			// the code dialog: OK draws the coupon, cancel only closes it
			Dialog dialog = new Dialog(this);
			dialog.setTitle(R.string.coupon_code_title);
			dialog.setContentView(R.layout.coupon_code_dialog);
			EditText input = (EditText) dialog.findViewById(R.id.coupon_code);
			dialog.findViewById(R.id.coupon_code_ok).setOnClickListener(new CouponRedeemClickListener(this, input, dialog));
			dialog.findViewById(R.id.coupon_code_cancel).setOnClickListener(new CouponCodeCancelListener(this, dialog));
			dialog.show();
		} else {
			super.onClick(view);
		}
	}

	/** The reload button and result 2. */
	@Override
	public void reload() {
		// Posted rather than run directly, so the reload runs later on the handler's thread, after
		// the current callback returns.
		this.handler.post(new CouponReloadRunnable(this));
	}

	/** The list was pulled down. */
	@Override
	public void onRefresh() {
		this.handler.post(new CouponRefreshRunnable(this));
	}

	@Override
	public void onScroll(AbsListView view, int firstVisible, int visibleCount, int totalCount) {
		// the end of the list came into view: fetch the next page, once per position
		if (visibleCount < totalCount && firstVisible + visibleCount == totalCount && firstVisible != this.lastFirstVisible
				&& !this.listView.reachedEnd) {
			// Example: with 10 entries, 6 of them visible and the first visible at 4, 4 + 6 == 10,
			// so page 2 is fetched. A later onScroll still at 4 is skipped because
			// lastFirstVisible is 4. A list that fits on screen has visibleCount == totalCount and
			// never pages. reachedEnd stops paging after the last page.
			this.lastFirstVisible = firstVisible;
			// Raised here on the UI thread, before the page thread starts.
			this.currentPage++;
			new Thread(new CouponPageLoadTask(this)).start();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	/** Loads page 1 again; the next pages follow it from the start. */
	public static void loadCoupons(MyCouponActivity activity) {
		// All three resets are needed: without them, a reload after the last page was reached, or
		// at the old end position, would never fetch page 2 again.
		activity.currentPage = 1;
		activity.lastFirstVisible = -1;
		activity.listView.reachedEnd = false;
		new Thread(new CouponLoadTask(activity)).start();
	}

	/** Shows the coupon list again, at the same position. */
	public static void refreshList(MyCouponActivity activity) {
		// setAdapter scrolls the list back to the top. The first visible position is read first so
		// that setSelection can restore it.
		int position = activity.listView.getFirstVisiblePosition();
		activity.listView.setAdapter(new CouponAdapter(activity, activity, activity.couponList));
		activity.listView.setSelection(position);
	}

	public static void drawCoupon(MyCouponActivity activity, String key) {
		// Shown before the draw thread starts; nothing in this class dismisses it.
		activity.progressDialog.show();
		new Thread(new CouponDrawTask(activity, key)).start();
	}

	/** The drawn coupon; closing the dialog shows the list again. */
	public static void onCouponDrawn(MyCouponActivity activity, CouponItem result) {
		Dialog dialog = new Dialog(activity);
		dialog.setTitle(R.string.coupon_drawn);
		dialog.setContentView(R.layout.coupon_drawn_dialog);
		((TextView) dialog.findViewById(R.id.coupon_drawn_title)).setText(result.title);
		// The OK button only closes the dialog.
		dialog.findViewById(R.id.coupon_drawn_ok).setOnClickListener(new DismissDialogClickListener(activity, dialog));
		dialog.show();
	}

	/** Accepts the offered coupon. */
	public static void acceptCoupon(MyCouponActivity activity, int logId) {
		new Thread(new CouponAcceptTask(activity, logId)).start();
	}

	/** Rejects the offered coupon. */
	public static void rejectCoupon(MyCouponActivity activity, int logId) {
		new Thread(new CouponRejectTask(activity, logId)).start();
	}

	public static Context getContext(MyCouponActivity activity) {
		return activity;
	}

	public static Handler getHandler(MyCouponActivity activity) {
		return activity.handler;
	}

	public static CouponHandler getCouponHandler(MyCouponActivity activity) {
		return activity.couponHandler;
	}

	public static LoadingDialog getProgressDialog(MyCouponActivity activity) {
		return activity.progressDialog;
	}

	public static PullRefreshListView getListView(MyCouponActivity activity) {
		return activity.listView;
	}

	public static View getEmptyView(MyCouponActivity activity) {
		return activity.emptyView;
	}

	public static ArrayList getCouponList(MyCouponActivity activity) {
		return activity.couponList;
	}

	/**
	 * Returns the value that was set, the way an assignment expression does.
	 */
	public static ArrayList setCouponList(MyCouponActivity activity, ArrayList couponList) {
		activity.couponList = couponList;
		return couponList;
	}

	public static CouponListResponse getPageResponse(MyCouponActivity activity) {
		return activity.pageResponse;
	}

	public static CouponListResponse setPageResponse(MyCouponActivity activity, CouponListResponse pageResponse) {
		activity.pageResponse = pageResponse;
		return pageResponse;
	}

	public static int getCurrentPage(MyCouponActivity activity) {
		return activity.currentPage;
	}

	public static int setCurrentPage(MyCouponActivity activity, int currentPage) {
		activity.currentPage = currentPage;
		return currentPage;
	}

	public static int getPageCount(MyCouponActivity activity) {
		return activity.pageCount;
	}

	public static int setPageCount(MyCouponActivity activity, int pageCount) {
		activity.pageCount = pageCount;
		return pageCount;
	}
}
