/*
 * Builds a post's detail screen inside a BaseActivity and drives its loading. The constructor
 * inflates the layout, caches the child views, hands the activity a reloader and a refresher bound
 * to this page, and calls refresh. refresh shows the loading dialog and runs loadTask on a new
 * thread. Loaded JSON comes back through showDetail, which parses it on that thread and posts two
 * steps to the handler: the page state is reset first, then DetailPageUpdater fills the views.
 * Failures go through showLoadFailure, and other classes reach the private state only through the
 * static accessors.
 */
package cn.ralrotra.client3571048.view;

import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;

import java.util.ArrayList;

import cn.ralrotra.client3571048.BaseActivity;
import cn.ralrotra.client3571048.R;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.DetailPageUpdater;
import unnamed.LoadResult;
import unnamed.LoadingDialog;
import unnamed.PageResult;
import unnamed.WeiboCommentListAdapter;
import unnamed.WeiboDetailData;
import unnamed.WeiboDetailLoadRunnable;
import unnamed.WeiboDetailRefresher;
import unnamed.WeiboDetailReloader;
import unnamed.WeiboMoreLoadRunnable;
import unnamed.WeiboTextPiece;

/**
 * A post's detail page: the post, its reply block, two extra actions, share, and two tabs of
 * comment lists that load more on demand. It loads itself for the action item; the loaders and
 * listeners reach the private fields through the static accessors.
 */
public class WeiboDetailPageView extends LinearLayout {
	private BaseActivity activity;
	private ActionItem actionItem;
	private PageResult pageResult;
	private WeiboDetailData detail;
	/**
	 * Created in a field initializer, so it is bound to the looper of the thread that constructs
	 * the view; posts from loader threads run there in the order they were posted.
	 */
	private Handler handler = new Handler();
	private LoadingDialog progressDialog;
	/**
	 * Set and read by the loaders through setLoading and isLoading; showLoadFailure clears it so
	 * that a later load can start after a failure.
	 */
	private boolean loading;
	/**
	 * The tab shown by the list starts at 1 and changes only through setCurrentTab.
	 */
	private byte currentTab = 1;
	/**
	 * Each tab has its own comment adapter, null until that tab's list is built; every showDetail
	 * sets both back to null, so a reload rebuilds them.
	 */
	private WeiboCommentListAdapter tabOneAdapter;
	private WeiboCommentListAdapter tabTwoAdapter;
	/**
	 * showDetail resets this paging token to null with each new detail.
	 */
	private String nextPage;
	/**
	 * Both runnables are built with this page before the constructor body runs, so they exist when
	 * refresh is called; every refresh reuses the same loadTask instance.
	 */
	private WeiboDetailLoadRunnable loadTask = new WeiboDetailLoadRunnable(this);
	private WeiboMoreLoadRunnable loadMoreTask = new WeiboMoreLoadRunnable(this);
	private ImageView avatarView;
	private TextView nameView;
	private TextView contentView;
	private ImageView imageView;
	private View replyLayout;
	private TextView replyNameView;
	private TextView replyContentView;
	private ImageView replyImageView;
	private TextView replyTabOneCountView;
	private TextView replyTabTwoCountView;
	private TextView footerView;
	private Button firstExtraButton;
	private Button secondExtraButton;
	private Button shareButton;
	private Button tabOneButton;
	private Button tabTwoButton;
	private ListView listView;

	public WeiboDetailPageView(BaseActivity activity, ActionItem actionItem) {
		super(activity);
		this.activity = activity;
		this.actionItem = actionItem;
		inflate(activity, R.layout.weibo_detail, this);
		this.avatarView = (ImageView) findViewById(R.id.weibo_avatar);
		this.nameView = (TextView) findViewById(R.id.weibo_name);
		this.contentView = (TextView) findViewById(R.id.weibo_content);
		this.imageView = (ImageView) findViewById(R.id.weibo_image);
		this.replyLayout = findViewById(R.id.weibo_reply);
		this.replyNameView = (TextView) findViewById(R.id.weibo_reply_name);
		this.replyContentView = (TextView) findViewById(R.id.weibo_reply_content);
		this.replyImageView = (ImageView) findViewById(R.id.weibo_reply_image);
		this.replyTabOneCountView = (TextView) findViewById(R.id.weibo_reply_tab_one);
		this.replyTabTwoCountView = (TextView) findViewById(R.id.weibo_reply_tab_two);
		this.footerView = (TextView) findViewById(R.id.weibo_footer);
		this.firstExtraButton = (Button) findViewById(R.id.weibo_extra_one);
		this.secondExtraButton = (Button) findViewById(R.id.weibo_extra_two);
		this.shareButton = (Button) findViewById(R.id.weibo_share);
		this.tabOneButton = (Button) findViewById(R.id.weibo_tab_one);
		this.tabTwoButton = (Button) findViewById(R.id.weibo_tab_two);
		this.listView = (ListView) findViewById(R.id.weibo_list);
		// The dialog must exist before refresh below, which shows it.
		this.progressDialog = LoadingDialog.create(activity);
		activity.reloader = new WeiboDetailReloader(this);
		activity.refresher = new WeiboDetailRefresher(this);
		// The first load starts from the constructor, so creating the page is enough to fill it.
		refresh(this, activity);
	}

	/** Loads the post again. */
	public static void refresh(WeiboDetailPageView view, BaseActivity activity) {
		// The dialog is shown on the calling thread before the worker starts; showLoadFailure
		// dismisses it on failure.
		view.progressDialog.show();
		// Each call starts a fresh thread running the same loadTask.
		new Thread(view.loadTask).start();
	}

	/**
	 * The loaded page's html is the post's detail as JSON: it replaces the lists and fills the page
	 * on the UI thread.
	 */
	public static void showDetail(final WeiboDetailPageView view, BaseActivity activity, String html) throws Exception {
		// Parsing runs on the calling thread, so malformed JSON throws from here before anything
		// is posted, and the page keeps its current content.
		final WeiboDetailData detail = new WeiboDetailData(new JSONObject(html));
		// This reset is posted first, and the handler runs posts in order, so DetailPageUpdater
		// below always sees the new detail, null adapters and a null next page.
		view.handler.post(new Runnable() {
			public void run() {
				view.detail = detail;
				view.tabOneAdapter = null;
				view.tabTwoAdapter = null;
				view.nextPage = null;
				// When an extra action is absent, its button gets empty text instead of keeping
				// the old title.
				view.firstExtraButton.setText(detail.firstExtra != null ? detail.firstExtra.title : "");
				view.secondExtraButton.setText(detail.secondExtra != null ? detail.secondExtra.title : "");
			}
		});
		view.handler.post(new DetailPageUpdater(view, detail, activity));
	}

	/** A failed load: the message, with the actions the status offers. */
	public void showLoadFailure(BaseActivity activity, LoadResult result) {
		// Clearing loading lets another load start. showError shows nothing for a finishing
		// activity, and it offers the status's actions in place of the plain message when the
		// status has any.
		this.loading = false;
		this.progressDialog.dismiss();
		ActionLauncher.showError(activity, result.message, result);
	}

	/** The pieces as one text; a piece with an action is a link that launches it. */
	public static void setRichText(final WeiboDetailPageView view, ArrayList contents, TextView textView) {
		// Pieces are appended in list order, and each span covers exactly its own piece. For "Hi "
		// without an action and "@bob" with one, the text is "Hi @bob" and the span runs from 3 to
		// 7.
		SpannableStringBuilder text = new SpannableStringBuilder();
		for (int i = 0; i < contents.size(); i++) {
			final WeiboTextPiece piece = (WeiboTextPiece) contents.get(i);
			int start = text.length();
			text.append(piece.text);
			// The link movement method lets spans receive clicks; it is set only once some piece
			// has an action, and otherwise the text view keeps its current method.
			if (piece.action != null) {
				text.setSpan(new ClickableSpan() {
					public void onClick(View widget) {
						// Because piece is final per iteration, each span launches its own piece's
						// action in the page's activity, with no inner item.
						ActionLauncher.launch(view.activity, piece.action, null);
					}
				}, start, text.length(), 0);
				textView.setMovementMethod(LinkMovementMethod.getInstance());
			}
		}
		textView.setText(text);
	}

	/** Makes the list as tall as all its rows, so that the page scrolls as one. */
	public void setListViewHeightBasedOnChildren(ListView list) {
		// The list must already have an adapter. Each row is built once without a recycled view
		// and measured unconstrained, because 0 is an UNSPECIFIED measure spec.
		ListAdapter adapter = list.getAdapter();
		int height = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list);
			row.measure(0, 0);
			height += row.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = list.getLayoutParams();
		// Dividers sit only between rows. Three rows of 100 px with a 2 px divider give 300 + 2 ×
		// 2 = 304 px, and an empty adapter gives 0 because max keeps the divider count from
		// reaching -1.
		params.height = height + list.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
		list.setLayoutParams(params);
	}

	/**
	 * These static accessors let the loaders, the updater and the listeners read and write the
	 * private fields; each setter returns the value it stored, so it can be used inside an
	 * expression.
	 */
	public static BaseActivity getActivity(WeiboDetailPageView view) {
		return view.activity;
	}

	public static ActionItem getActionItem(WeiboDetailPageView view) {
		return view.actionItem;
	}

	public static WeiboDetailData getDetail(WeiboDetailPageView view) {
		return view.detail;
	}

	public static PageResult getPageResult(WeiboDetailPageView view) {
		return view.pageResult;
	}

	public static PageResult setPageResult(WeiboDetailPageView view, PageResult pageResult) {
		view.pageResult = pageResult;
		return pageResult;
	}

	public static Handler getHandler(WeiboDetailPageView view) {
		return view.handler;
	}

	public static LoadingDialog getProgressDialog(WeiboDetailPageView view) {
		return view.progressDialog;
	}

	public static boolean isLoading(WeiboDetailPageView view) {
		return view.loading;
	}

	public static boolean setLoading(WeiboDetailPageView view, boolean loading) {
		view.loading = loading;
		return loading;
	}

	public static byte getCurrentTab(WeiboDetailPageView view) {
		return view.currentTab;
	}

	public static byte setCurrentTab(WeiboDetailPageView view, byte currentTab) {
		view.currentTab = currentTab;
		return currentTab;
	}

	public static WeiboCommentListAdapter getTabOneAdapter(WeiboDetailPageView view) {
		return view.tabOneAdapter;
	}

	public static WeiboCommentListAdapter setTabOneAdapter(WeiboDetailPageView view, WeiboCommentListAdapter adapter) {
		view.tabOneAdapter = adapter;
		return adapter;
	}

	public static WeiboCommentListAdapter getTabTwoAdapter(WeiboDetailPageView view) {
		return view.tabTwoAdapter;
	}

	public static WeiboCommentListAdapter setTabTwoAdapter(WeiboDetailPageView view, WeiboCommentListAdapter adapter) {
		view.tabTwoAdapter = adapter;
		return adapter;
	}

	public static String getNextPage(WeiboDetailPageView view) {
		return view.nextPage;
	}

	public static String setNextPage(WeiboDetailPageView view, String nextPage) {
		view.nextPage = nextPage;
		return nextPage;
	}

	public static WeiboMoreLoadRunnable getLoadMoreTask(WeiboDetailPageView view) {
		return view.loadMoreTask;
	}

	public static ImageView getAvatarView(WeiboDetailPageView view) {
		return view.avatarView;
	}

	public static TextView getNameView(WeiboDetailPageView view) {
		return view.nameView;
	}

	public static TextView getContentView(WeiboDetailPageView view) {
		return view.contentView;
	}

	public static ImageView getImageView(WeiboDetailPageView view) {
		return view.imageView;
	}

	public static View getReplyLayout(WeiboDetailPageView view) {
		return view.replyLayout;
	}

	public static TextView getReplyNameView(WeiboDetailPageView view) {
		return view.replyNameView;
	}

	public static TextView getReplyContentView(WeiboDetailPageView view) {
		return view.replyContentView;
	}

	public static ImageView getReplyImageView(WeiboDetailPageView view) {
		return view.replyImageView;
	}

	public static TextView getReplyTabOneCountView(WeiboDetailPageView view) {
		return view.replyTabOneCountView;
	}

	public static TextView getReplyTabTwoCountView(WeiboDetailPageView view) {
		return view.replyTabTwoCountView;
	}

	public static TextView getFooterView(WeiboDetailPageView view) {
		return view.footerView;
	}

	public static Button getFirstExtraButton(WeiboDetailPageView view) {
		return view.firstExtraButton;
	}

	public static Button getSecondExtraButton(WeiboDetailPageView view) {
		return view.secondExtraButton;
	}

	public static Button getShareButton(WeiboDetailPageView view) {
		return view.shareButton;
	}

	public static Button getTabOneButton(WeiboDetailPageView view) {
		return view.tabOneButton;
	}

	public static Button getTabTwoButton(WeiboDetailPageView view) {
		return view.tabTwoButton;
	}

	public static ListView getListView(WeiboDetailPageView view) {
		return view.listView;
	}
}
