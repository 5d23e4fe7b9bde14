/*
 * Builds the item detail screen from the inflated layout and fills it once the item arrives. The
 * constructor finds the views, gives each button a listener object that holds this view, and then
 * starts a thread running run. run fetches the detail and posts either showDetail or an error to
 * uiHandler. showDetail fills the texts, gallery, SKU buttons, comments, shop items and pictures
 * grid, starts the slideshow and image threads, and installs the activity's refresher. detail
 * stays null until showDetail runs, and the listeners and tasks share the panel, tab and reply
 * state through the static accessors.
 */
package cn.ralrotra.client3571048.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Iterator;
import java.util.Map;

import cn.ralrotra.client3571048.BaseActivity;
import cn.ralrotra.client3571048.R;
import cn.ralrotra.client3571048.component.DetailGallery;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ApiClient;
import unnamed.BuyNowClickListener;
import unnamed.CartCountTask;
import unnamed.CommentSendClickListener;
import unnamed.CommentsTabClickListener;
import unnamed.DetailCommentAdapter;
import unnamed.DetailExtraTask;
import unnamed.DetailGalleryClickListener;
import unnamed.DetailImageAdapter;
import unnamed.ItemDetail;
import unnamed.PanelToggleListener;
import unnamed.PictureAdapter;
import unnamed.PicturesTabClickListener;
import unnamed.ShopBuyerProfileClickListener;
import unnamed.ShopCallClickListener;
import unnamed.ShopDetailImageLoadRunnable;
import unnamed.ShopDetailTouchListener;
import unnamed.ShopFirstItemClickListener;
import unnamed.ShopItem;
import unnamed.ShopPicturesClickListener;
import unnamed.ShopSecondItemClickListener;
import unnamed.ShopSellerProfileClickListener;
import unnamed.ShopSmsClickListener;
import unnamed.ShopStoreDetailClickListener;
import unnamed.ShopTabClickListener;
import unnamed.ShopThirdItemClickListener;
import unnamed.SlideShowRunnable;
import unnamed.WeShopDetailLoader;

/**
 * An item's detail page: the picture gallery with its slideshow, title and price, three tabs
 * (the latest comments with the comment input, the shop with its links and the item actions, the
 * users' pictures), and the bar with the options toggle, the cart badge and buy now, whose options
 * panel (SKU and count) slides up. It loads the item that the action's parameters name ("ItemID=N")
 * off the UI thread; the listeners and tasks reach the fields through the static accessors.
 */
public class WeShopDetailPageView extends RelativeLayout implements Runnable {
	private BaseActivity activity;
	private ActionItem actionItem;
	private ItemDetail detail;
	/**
	 * Bound to the constructing thread, normally the UI thread, so the loading thread can post
	 * view changes to it.
	 */
	private Handler uiHandler = new Handler();
	private DetailGallery gallery;
	private boolean touched;
	private boolean scrollingBack;
	private TextView cartCountView;
	private CartCountTask cartCountTask;
	private DetailExtraTask detailExtraTask;
	private View arrowView;
	private View panel;
	/**
	 * Boxed, and starts as TRUE, so the options panel counts as hidden until a listener changes
	 * it.
	 */
	private Boolean panelHidden = Boolean.TRUE;
	private boolean animating;
	/**
	 * Pixels the panel is raised from its hidden position. offsetPanel translates it by its height
	 * minus this value.
	 */
	private int panelOffset;
	private RadioGroup skuGroup;
	private NumberPicker countView;
	/**
	 * tabs and tabButtons are parallel arrays. Index i of each belongs to the same tab, and setTab
	 * relies on that.
	 */
	private View[] tabs;
	private View[] tabButtons;
	private EditText commentInput;
	private InputMethodManager inputMethodManager;
	private ListView commentList;
	private DetailCommentAdapter commentAdapter;
	private View emptyLayout;
	private TextView emptyTextView;
	private ImageView shopImage;
	/**
	 * Empty while no reply is in progress. The reply user and comment ids below belong with it.
	 */
	private String replyPrefix = "";
	private long replyUserId;
	private long replyCommentId;

	public WeShopDetailPageView(BaseActivity activity, ActionItem actionItem) {
		super(activity);
		this.activity = activity;
		this.actionItem = actionItem;
		inflate(activity, R.layout.weshop_detail, this);
		this.gallery = (DetailGallery) findViewById(R.id.detail_gallery);
		this.cartCountView = (TextView) findViewById(R.id.detail_cart_count);
		this.arrowView = findViewById(R.id.detail_arrow);
		this.panel = findViewById(R.id.detail_panel);
		this.skuGroup = (RadioGroup) findViewById(R.id.detail_skus);
		this.countView = (NumberPicker) findViewById(R.id.detail_count);
		// The count picker allows 1 to 99.
		this.countView.setMinValue(1);
		this.countView.setMaxValue(99);
		// The order must stay comments, shop, pictures, because setTab and the tab listeners use
		// these indexes.
		this.tabs = new View[] { findViewById(R.id.detail_tab_comments), findViewById(R.id.detail_tab_shop), findViewById(R.id.detail_tab_pictures) };
		this.tabButtons = new View[] { findViewById(R.id.detail_tab0), findViewById(R.id.detail_tab1), findViewById(R.id.detail_tab2) };
		this.commentInput = (EditText) findViewById(R.id.detail_comment_input);
		this.inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		this.commentList = (ListView) findViewById(R.id.detail_comment_list);
		this.emptyLayout = findViewById(R.id.detail_empty);
		this.emptyTextView = (TextView) findViewById(R.id.detail_empty_text);
		// A ListView shows its empty view while its adapter is null or empty, so the empty layout
		// shows before any comments load and whenever there are none.
		this.commentList.setEmptyView(this.emptyLayout);
		this.shopImage = (ImageView) findViewById(R.id.detail_shop_image);
		this.arrowView.setOnClickListener(new PanelToggleListener(this));
		findViewById(R.id.detail_buy).setOnClickListener(new BuyNowClickListener(this));
		this.tabButtons[0].setOnClickListener(new CommentsTabClickListener(this));
		this.tabButtons[1].setOnClickListener(new ShopTabClickListener(this));
		this.tabButtons[2].setOnClickListener(new PicturesTabClickListener(this));
		findViewById(R.id.detail_comment_send).setOnClickListener(new CommentSendClickListener(this));
		findViewById(R.id.detail_buyer).setOnClickListener(new ShopBuyerProfileClickListener(this));
		findViewById(R.id.detail_seller).setOnClickListener(new ShopSellerProfileClickListener(this));
		findViewById(R.id.detail_store).setOnClickListener(new ShopStoreDetailClickListener(this));
		findViewById(R.id.detail_call).setOnClickListener(new ShopCallClickListener(this));
		findViewById(R.id.detail_sms).setOnClickListener(new ShopSmsClickListener(this));
		findViewById(R.id.detail_pictures).setOnClickListener(new ShopPicturesClickListener(this));
		findViewById(R.id.detail_item1).setOnClickListener(new ShopFirstItemClickListener(this));
		findViewById(R.id.detail_item2).setOnClickListener(new ShopSecondItemClickListener(this));
		findViewById(R.id.detail_item3).setOnClickListener(new ShopThirdItemClickListener(this));
		this.gallery.setOnItemClickListener(new DetailGalleryClickListener(this));
		// Registers a ShopDetailTouchListener holding this view with the activity's contentLayout.
		activity.contentLayout.setOndispatchTouchEvent(new ShopDetailTouchListener(this));
		// Loading starts last, after every field above is assigned, so showDetail never finds a
		// field unset.
		new Thread(this).start();
	}

	/** Loads the item; the page, or the failure's message, is shown on the UI thread. */
	@Override
	public void run() {
		try {
			// The action's parameter string is passed unchanged as the request.
			final ItemDetail loaded = ApiClient.getItemDetail(this.activity, this.actionItem.actionParam);
			// The result is shown on the UI thread, because showDetail changes views.
			this.uiHandler.post(new Runnable() {
				public void run() {
					if (loaded.status.success) {
						showDetail(loaded);
					} else {
						// The failure is shown with the server's message and status.
						ActionLauncher.showError(activity, loaded.status.message, loaded.status);
					}
				}
			});
		} catch (Exception e) {
			// Any exception shows network_error, with a null status.
			this.uiHandler.post(new Runnable() {
				public void run() {
					ActionLauncher.showError(activity, activity.getString(R.string.network_error), null);
				}
			});
		}
	}

	private void showDetail(ItemDetail detail) {
		// Stored first, so hasGallery and getDetail see the loaded item from here on.
		this.detail = detail;
		((TextView) findViewById(R.id.detail_title)).setText(detail.product.title);
		((TextView) findViewById(R.id.detail_price)).setText("¥" + detail.product.price);
		((TextView) findViewById(R.id.detail_intro)).setText(detail.product.intro);
		this.gallery.setAdapter(new DetailImageAdapter(this, detail.product.pictures));
		// The slideshow starts only with two or more pictures; a single picture has nothing to
		// cycle through.
		if (detail.product.pictures.size() > 1) {
			new Thread(new SlideShowRunnable(this)).start();
		}
		// Each SKU's Integer key becomes its radio button's id. A key of 12 therefore makes
		// getSkuId return 12 when that button is checked.
		for (Iterator skus = detail.product.skus.entrySet().iterator(); skus.hasNext();) {
			Map.Entry sku = (Map.Entry) skus.next();
			RadioButton button = new RadioButton(this.activity);
			button.setId(((Integer) sku.getKey()).intValue());
			button.setText((String) sku.getValue());
			this.skuGroup.addView(button);
		}
		// The first SKU is checked by default. With no SKUs nothing is checked, and getSkuId
		// returns -1.
		if (this.skuGroup.getChildCount() > 0) {
			this.skuGroup.check(this.skuGroup.getChildAt(0).getId());
		}
		this.commentAdapter = new DetailCommentAdapter(this, detail.commentSection.comments);
		this.commentList.setAdapter(this.commentAdapter);
		// Three fixed slots for shop items. With two items, slots 0 and 1 show their titles, and
		// slot 2 is hidden with empty text.
		int[] items = { R.id.detail_item1, R.id.detail_item2, R.id.detail_item3 };
		for (int i = 0; i < items.length; i++) {
			TextView item = (TextView) findViewById(items[i]);
			item.setVisibility(i < detail.items.size() ? VISIBLE : GONE);
			item.setText(i < detail.items.size() ? ((ShopItem) detail.items.get(i)).title : "");
		}
		((GridView) findViewById(R.id.detail_tab_pictures)).setAdapter(new PictureAdapter(this, detail.userPics));
		// Shop image loading runs on its own thread.
		new Thread(new ShopDetailImageLoadRunnable(this)).start();
		// The loader replaces the activity's refresher and runs once right away.
		this.activity.refresher = new WeShopDetailLoader(this, detail);
		this.activity.refresher.onRefresh();
		// The page always opens on the comments tab.
		setTab(0);
	}

	/** Shows tab index: 0 the comments, 1 the shop, 2 the users' pictures. */
	public void setTab(int index) {
		// Any index outside 0 to 2 hides every tab and deselects every button.
		for (int i = 0; i < this.tabs.length; i++) {
			this.tabs[i].setVisibility(i == index ? VISIBLE : GONE);
			this.tabButtons[i].setSelected(i == index);
		}
	}

	public static void showMessage(WeShopDetailPageView view, Context context, String message) {
		new AlertDialog.Builder(context).setIcon(R.drawable.icon).setTitle(R.string.notice).setMessage(message)
				.setPositiveButton(R.string.ok, null).show();
	}

	/** Moves the options panel up by delta pixels (down when negative). */
	public static void offsetPanel(WeShopDetailPageView view, int delta) {
		view.panelOffset += delta;
		// Example: with a panel height of 300, an offset of 0 gives a translation of 300, which is
		// fully below. After a delta of 100 it is 200, and at an offset of 300 it is 0, fully
		// shown.
		view.panel.setTranslationY(view.panel.getHeight() - view.panelOffset);
	}

	public static int getSkuId(WeShopDetailPageView view) {
		// Returns -1 while no SKU button is checked.
		return view.skuGroup.getCheckedRadioButtonId();
	}

	public static boolean hasGallery(WeShopDetailPageView view) {
		// False until the detail has loaded, and also when the item has no pictures.
		return view.detail != null && view.detail.product.pictures.size() > 0;
	}

	/**
	 * Static accessors give the listener and task classes the private fields. Each setter returns
	 * the value it stored.
	 */
	public static BaseActivity getActivity(WeShopDetailPageView view) {
		return view.activity;
	}

	public static ActionItem getActionItem(WeShopDetailPageView view) {
		return view.actionItem;
	}

	public static ItemDetail getDetail(WeShopDetailPageView view) {
		return view.detail;
	}

	public static Handler getUiHandler(WeShopDetailPageView view) {
		return view.uiHandler;
	}

	public static DetailGallery getGallery(WeShopDetailPageView view) {
		return view.gallery;
	}

	public static boolean setTouched(WeShopDetailPageView view, boolean touched) {
		view.touched = touched;
		return touched;
	}

	public static boolean isScrollingBack(WeShopDetailPageView view) {
		return view.scrollingBack;
	}

	public static boolean setScrollingBack(WeShopDetailPageView view, boolean scrollingBack) {
		view.scrollingBack = scrollingBack;
		return scrollingBack;
	}

	public static TextView getCartCountView(WeShopDetailPageView view) {
		return view.cartCountView;
	}

	public static CartCountTask getCartCountTask(WeShopDetailPageView view) {
		return view.cartCountTask;
	}

	public static CartCountTask setCartCountTask(WeShopDetailPageView view, CartCountTask cartCountTask) {
		view.cartCountTask = cartCountTask;
		return cartCountTask;
	}

	public static DetailExtraTask getDetailExtraTask(WeShopDetailPageView view) {
		return view.detailExtraTask;
	}

	public static DetailExtraTask setDetailExtraTask(WeShopDetailPageView view, DetailExtraTask detailExtraTask) {
		view.detailExtraTask = detailExtraTask;
		return detailExtraTask;
	}

	public static View getArrowView(WeShopDetailPageView view) {
		return view.arrowView;
	}

	public static View getPanel(WeShopDetailPageView view) {
		return view.panel;
	}

	public static Boolean isPanelHidden(WeShopDetailPageView view) {
		return view.panelHidden;
	}

	public static Boolean setPanelHidden(WeShopDetailPageView view, Boolean panelHidden) {
		view.panelHidden = panelHidden;
		return panelHidden;
	}

	public static boolean isAnimating(WeShopDetailPageView view) {
		return view.animating;
	}

	public static boolean setAnimating(WeShopDetailPageView view, boolean animating) {
		view.animating = animating;
		return animating;
	}

	public static NumberPicker getCountView(WeShopDetailPageView view) {
		return view.countView;
	}

	public static EditText getCommentInput(WeShopDetailPageView view) {
		return view.commentInput;
	}

	public static InputMethodManager getInputMethodManager(WeShopDetailPageView view) {
		return view.inputMethodManager;
	}

	public static ListView getCommentList(WeShopDetailPageView view) {
		return view.commentList;
	}

	public static DetailCommentAdapter getCommentAdapter(WeShopDetailPageView view) {
		return view.commentAdapter;
	}

	public static DetailCommentAdapter setCommentAdapter(WeShopDetailPageView view, DetailCommentAdapter commentAdapter) {
		view.commentAdapter = commentAdapter;
		return commentAdapter;
	}

	public static View getEmptyLayout(WeShopDetailPageView view) {
		return view.emptyLayout;
	}

	public static TextView getEmptyTextView(WeShopDetailPageView view) {
		return view.emptyTextView;
	}

	public static ImageView getShopImage(WeShopDetailPageView view) {
		return view.shopImage;
	}

	public static String getReplyPrefix(WeShopDetailPageView view) {
		return view.replyPrefix;
	}

	public static String setReplyPrefix(WeShopDetailPageView view, String replyPrefix) {
		view.replyPrefix = replyPrefix;
		return replyPrefix;
	}

	public static long getReplyUserId(WeShopDetailPageView view) {
		return view.replyUserId;
	}

	public static long setReplyUserId(WeShopDetailPageView view, long replyUserId) {
		view.replyUserId = replyUserId;
		return replyUserId;
	}

	public static long getReplyCommentId(WeShopDetailPageView view) {
		return view.replyCommentId;
	}

	public static long setReplyCommentId(WeShopDetailPageView view, long replyCommentId) {
		view.replyCommentId = replyCommentId;
		return replyCommentId;
	}
}
