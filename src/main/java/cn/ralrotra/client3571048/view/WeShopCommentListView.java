/*
 * Shows an item's comments as a paged, pull-to-refresh list and sends new comments or replies.
 * Each page is fetched on a background thread that load starts. Load sets the loading flag first,
 * and onScroll and onRefresh start nothing while it is set, so only one load runs at a time.
 * pageIndex and refreshing tell that thread which page to fetch, and the static accessors expose
 * every private field to the separate runnable, adapter and listener classes. Worker threads reach
 * the views only by posting to uiHandler.
 */
package cn.ralrotra.client3571048.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;

import cn.ralrotra.client3571048.BaseActivity;
import cn.ralrotra.client3571048.R;
import cn.ralrotra.client3571048.component.PullRefreshHeader;
import cn.ralrotra.client3571048.component.PullRefreshListView;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.CommentDialogDismissListener;
import unnamed.CommentListAdapter;
import unnamed.CommentListRenderRunnable;
import unnamed.CommentLoadRunnable;
import unnamed.CommentPage;
import unnamed.CommentRefreshRunnable;
import unnamed.ListAdapterConfig;
import unnamed.ListScrollListener;
import unnamed.LoadingDialog;
import unnamed.RefreshCallback;
import unnamed.SubmitResult;

/**
 * An item's comments, 20 a page (the action's sourceId names the item, its parameters the
 * request); type 222 is the rated list, where comments are approved. Pulling down refreshes, the
 * end of the list loads the next page, and the input sends a comment or a reply.
 */
public class WeShopCommentListView extends LinearLayout implements ListScrollListener, RefreshCallback, View.OnClickListener {
	private BaseActivity activity;
	private ActionItem actionItem;
	private PullRefreshListView listView;
	private EditText inputView;
	/**
	 * Created on the constructing thread, normally the UI thread, so Runnables posted from worker
	 * threads run where views may be changed.
	 */
	private Handler uiHandler = new Handler();
	private LoadingDialog progressDialog;
	private CommentPage commentPage;
	/**
	 * Raw list shared with the loading and rendering helpers through getComments.
	 */
	private ArrayList comments = new ArrayList();
	private CommentListAdapter commentAdapter;
	private ListAdapterConfig itemSource;
	/**
	 * One-based; it starts at 1, so the constructor's first load asks for page 1.
	 */
	private int pageIndex = 1;
	private int pageCount;
	/**
	 * True from the moment a load starts; only setLoading, called from outside this class, clears
	 * it.
	 */
	private boolean loading;
	private boolean refreshing;
	/**
	 * An empty string means no reply is in progress, and onClick then sends a plain comment.
	 */
	private String replyPrefix = "";
	private long replyAuthorId;
	private long replyCommentId;

	public WeShopCommentListView(BaseActivity activity, ActionItem actionItem) {
		super(activity);
		this.activity = activity;
		this.actionItem = actionItem;
		setOrientation(VERTICAL);
		// Inflating with this as root makes the layout's children children of this view, so the
		// findViewById calls below find them.
		inflate(activity, R.layout.weshop_comment_list, this);
		this.listView = (PullRefreshListView) findViewById(R.id.comment_list);
		this.inputView = (EditText) findViewById(R.id.comment_list_input);
		PullRefreshHeader header = new PullRefreshHeader(activity, this.listView);
		header.setOnRefreshListener(this);
		// Index 0 places the pull header above the inflated list.
		addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		this.listView.setOnListScroll(this);
		findViewById(R.id.comment_list_send).setOnClickListener(this);
		this.progressDialog = LoadingDialog.create(activity);
		// The first load runs with pageIndex 1 and refreshing false.
		load(this);
	}

	private static void load(WeShopCommentListView view) {
		// The flag is set before the thread starts, so a scroll or pull arriving before the thread
		// runs is ignored.
		view.loading = true;
		new Thread(new CommentLoadRunnable(view)).start();
	}

	/** The end of the list loads the next page, unless the last one is in. */
	@Override
	public void onScroll(int firstVisible, int visibleCount, int totalCount) {
		// Example: with firstVisible 15, visibleCount 5 and totalCount 20, 15 + 5 >= 20 asks for
		// the next page. An empty list (totalCount 0) never asks.
		if (!this.loading && !this.listView.reachedEnd && totalCount > 0 && firstVisible + visibleCount >= totalCount) {
			this.refreshing = false;
			// Incremented before load, so the thread reads the new page number.
			this.pageIndex++;
			load(this);
		}
	}

	/** A pull loads the first page again, in place of the comments shown. */
	@Override
	public void onRefresh() {
		if (!this.loading) {
			// Marks this load as a refresh, unlike the next-page load in onScroll.
			this.refreshing = true;
			this.pageIndex = 1;
			load(this);
		}
	}

	/** Sends the input, as a reply while it starts with the reply's "@name:"; then page 1 again. */
	@Override
	public void onClick(View v) {
		// Read on the UI thread, before the worker starts, since the EditText may only be touched
		// there.
		final String content = this.inputView.getText().toString();
		// Example: with prefix "@name:", the input "@name: hi" goes as a reply with the stored
		// ids. If the user erased the prefix, the input goes as a plain comment with both ids 0.
		final boolean reply = !this.replyPrefix.equals("") && content.startsWith(this.replyPrefix);
		new Thread() {
			public void run() {
				try {
					// A sourceId that is not a number makes parseLong throw, and the catch below
					// reports it as a network error.
					final SubmitResult result = ApiClient.submitComment(activity, Long.parseLong(actionItem.sourceId), content,
							reply ? replyAuthorId : 0, reply ? replyCommentId : 0, 0, "", "");
					uiHandler.post(new Runnable() {
						public void run() {
							// On failure the input and reply prefix stay, so the text can be sent
							// again.
							if (!result.status.success) {
								showMessage(WeShopCommentListView.this, activity, result.status.message);
								return;
							}
							inputView.setText("");
							inputView.setBackgroundResource(R.drawable.comment_input_bg);
							replyPrefix = "";
						}
					});
					// Runs the refresh on this worker thread itself, not on a new one, and only
					// after a successful send.
					if (result.status.success) {
						new CommentRefreshRunnable(WeShopCommentListView.this).run();
					}
				} catch (Exception e) {
					// Any exception, from parsing or from the request, shows the same
					// network_error message.
					uiHandler.post(new Runnable() {
						public void run() {
							showMessage(WeShopCommentListView.this, activity, activity.getString(R.string.network_error));
						}
					});
				}
			}
		}.start();
	}

	/** Shows the loaded page (from the loading thread). */
	public static void showComments(WeShopCommentListView view) {
		// Posting lets the loading thread trigger rendering, which then runs on the UI thread.
		view.uiHandler.post(new CommentListRenderRunnable(view));
	}

	public static void showMessage(WeShopCommentListView view, Context context, String message) {
		// The view is passed only to the OK button's CommentDialogDismissListener.
		new AlertDialog.Builder(context).setIcon(R.drawable.icon).setTitle(R.string.notice).setMessage(message)
				.setPositiveButton(R.string.ok, new CommentDialogDismissListener(view)).show();
	}

	/**
	 * Static accessors let the helper classes read and write the private fields. Each setter
	 * returns the value it stored.
	 */
	public static BaseActivity getActivity(WeShopCommentListView view) {
		return view.activity;
	}

	public static ActionItem getActionItem(WeShopCommentListView view) {
		return view.actionItem;
	}

	public static PullRefreshListView getListView(WeShopCommentListView view) {
		return view.listView;
	}

	public static EditText getInputView(WeShopCommentListView view) {
		return view.inputView;
	}

	public static Handler getUiHandler(WeShopCommentListView view) {
		return view.uiHandler;
	}

	public static LoadingDialog getProgressDialog(WeShopCommentListView view) {
		return view.progressDialog;
	}

	public static CommentPage getCommentPage(WeShopCommentListView view) {
		return view.commentPage;
	}

	public static CommentPage setCommentPage(WeShopCommentListView view, CommentPage commentPage) {
		view.commentPage = commentPage;
		return commentPage;
	}

	public static ArrayList getComments(WeShopCommentListView view) {
		return view.comments;
	}

	public static CommentListAdapter getCommentAdapter(WeShopCommentListView view) {
		return view.commentAdapter;
	}

	public static CommentListAdapter setCommentAdapter(WeShopCommentListView view, CommentListAdapter commentAdapter) {
		view.commentAdapter = commentAdapter;
		return commentAdapter;
	}

	public static ListAdapterConfig getItemSource(WeShopCommentListView view) {
		return view.itemSource;
	}

	public static int getPageIndex(WeShopCommentListView view) {
		return view.pageIndex;
	}

	public static int setPageIndex(WeShopCommentListView view, int pageIndex) {
		view.pageIndex = pageIndex;
		return pageIndex;
	}

	public static int getPageCount(WeShopCommentListView view) {
		return view.pageCount;
	}

	public static int setPageCount(WeShopCommentListView view, int pageCount) {
		view.pageCount = pageCount;
		return pageCount;
	}

	/**
	 * The only way outside this class to clear the loading flag. Until it is false, neither
	 * scrolling nor pulling starts another load.
	 */
	public static boolean setLoading(WeShopCommentListView view, boolean loading) {
		view.loading = loading;
		return loading;
	}

	public static boolean isRefreshing(WeShopCommentListView view) {
		return view.refreshing;
	}

	public static boolean setRefreshing(WeShopCommentListView view, boolean refreshing) {
		view.refreshing = refreshing;
		return refreshing;
	}

	public static String getReplyPrefix(WeShopCommentListView view) {
		return view.replyPrefix;
	}

	/**
	 * Sets the prefix that onClick compares with the input. Together with setReplyAuthorId and
	 * setReplyCommentId, it decides which ids a send carries.
	 */
	public static String setReplyPrefix(WeShopCommentListView view, String replyPrefix) {
		view.replyPrefix = replyPrefix;
		return replyPrefix;
	}

	public static long setReplyAuthorId(WeShopCommentListView view, long replyAuthorId) {
		view.replyAuthorId = replyAuthorId;
		return replyAuthorId;
	}

	public static long setReplyCommentId(WeShopCommentListView view, long replyCommentId) {
		view.replyCommentId = replyCommentId;
		return replyCommentId;
	}
}
