/*
 * Builds the user centre page and keeps it current. The constructor lays out a hidden pull header
 * above a scroll view. The scroll view holds the profile, the action buttons, five order-state
 * rows and a hidden shop section. It then registers UserInfoActivityResultListener and calls load.
 * load fetches the user on a worker thread, then on the handler's thread fills the name, posts the
 * avatar load, shows or hides the shop and starts the order count fetch. dispatchTouchEvent
 * records how far the page is pulled while at its top; the touch listener and the static methods
 * use that to move the header and to call startRefresh, which loads again.
 */
package cn.ralrotra.client3571048.view;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.ralrotra.client3571048.BaseActivity;
import cn.ralrotra.client3571048.R;
import cn.ralrotra.client3571048.component.RoundImageView;
import unnamed.ActionLauncher;
import unnamed.ApiClient;
import unnamed.AvatarLoadRunnable;
import unnamed.BannerClickListener;
import unnamed.BitmapUtil;
import unnamed.ContactClickListener;
import unnamed.DismissClickListener;
import unnamed.FilterType3ClickListener;
import unnamed.FilterType4ClickListener;
import unnamed.FilterType5ClickListener;
import unnamed.FilterType6ClickListener;
import unnamed.FilterType8ClickListener;
import unnamed.FirstItemClickListener;
import unnamed.FirstListClickListener;
import unnamed.FooterClickListener;
import unnamed.FriendDynamicsClickListener;
import unnamed.OpenOptionListClickListener;
import unnamed.OrderCountFetchTask;
import unnamed.SecondItemClickListener;
import unnamed.SecondListClickListener;
import unnamed.ShopHomeClickListener;
import unnamed.ShopInfo;
import unnamed.ShopItem;
import unnamed.StoreInfoClickListener;
import unnamed.StoreNameClickListener;
import unnamed.ThirdItemClickListener;
import unnamed.ThirdListClickListener;
import unnamed.UserData;
import unnamed.UserInfoActionClickListener;
import unnamed.UserInfoActivityResultListener;
import unnamed.UserInfoAvatarLoader;
import unnamed.UserInfoResult;
import unnamed.UserInfoSyncClickListener;
import unnamed.UserInfoTouchListener;

/**
 * The user centre: the logged-in user's avatar and name, settings, home page, sync and friends'
 * news, the count of the user's orders in each state (a tap lists them), and the user's shop when
 * the user has one. Pulling the page down past the mark and letting go loads it again. The
 * listeners reach the private fields through the static accessors.
 */
public class WeShopUserInfoView extends LinearLayout {
	private BaseActivity activity;
	/**
	 * Created with the view, so everything posted here (load's result, the avatar loaders,
	 * showError) runs on the thread that built the page.
	 */
	private Handler handler = new Handler();
	/** The type of the page the user centre opened last. */
	private int actionType;
	/**
	 * Null until the first load succeeds.
	 */
	private UserData userData;
	/**
	 * Written on every touch by dispatchTouchEvent and read by the touch listener through
	 * getScrollState.
	 */
	private ScrollState scrollState = new ScrollState();
	private LinearLayout headerView;
	private TextView refreshHintView;
	private ScrollView scrollView;
	private RoundImageView avatarView;
	private TextView nameText;
	private ProgressBar loadingView;
	/**
	 * One count label per order state, in the order of the labels below: index 0 is FilterType 3,
	 * then 4, 5, 6 and 8.
	 */
	private TextView[] countViews = new TextView[5];
	private LinearLayout shopInfoLayout;

	/** How far the page is pulled up (negative: down) since the touch began, while at its top. */
	public static class ScrollState {
		public int offset;
		/**
		 * Where the current touch went down; offset is measured from it.
		 */
		private float startY;
	}

	public WeShopUserInfoView(BaseActivity activity) {
		super(activity);
		this.activity = activity;
		setOrientation(VERTICAL);
		// the header above the page, that the pull shows
		int headerHeight = BitmapUtil.dipToPx(activity, 150f);
		this.headerView = new LinearLayout(activity);
		this.headerView.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		this.refreshHintView = new TextView(activity);
		this.refreshHintView.setText(R.string.user_centre_release);
		this.refreshHintView.setVisibility(GONE);
		this.headerView.addView(this.refreshHintView);
		LayoutParams headerParams = new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
		// A negative top margin equal to the header's height puts it fully above the view, hidden
		// until applyScrollOffset raises the margin; a header of H pixels starts at -H, and a
		// distance d brings it to -H + d.
		headerParams.topMargin = -headerHeight;
		addView(this.headerView, headerParams);
		this.scrollView = new ScrollView(activity);
		// The listener gets this view so it can read the scroll state and call the static refresh
		// and offset methods.
		this.scrollView.setOnTouchListener(new UserInfoTouchListener(this));
		addView(this.scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		LinearLayout page = new LinearLayout(activity);
		page.setOrientation(VERTICAL);
		this.scrollView.addView(page);

		int size = BitmapUtil.dipToPx(activity, 70f);
		LinearLayout profile = new LinearLayout(activity);
		this.avatarView = new RoundImageView(activity);
		profile.addView(this.avatarView, new LayoutParams(size, size));
		this.nameText = new TextView(activity);
		// Zero width with weight 1 lets the name take the space between the avatar and the
		// settings button.
		profile.addView(this.nameText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		profile.addView(button(activity.getText(R.string.user_centre_settings), new OpenOptionListClickListener(this)));
		page.addView(profile);
		LinearLayout actions = new LinearLayout(activity);
		actions.addView(button(activity.getText(R.string.user_centre_home), new UserInfoActionClickListener(this, ActionLauncher.USER_HOME)));
		actions.addView(button(activity.getText(R.string.user_centre_sync), new UserInfoSyncClickListener(this)));
		actions.addView(button(activity.getText(R.string.user_centre_friends), new FriendDynamicsClickListener(this)));
		page.addView(actions);

		// the orders of each state (FilterType 3, 4, 5, 6 and 8) with their counts
		this.loadingView = new ProgressBar(activity);
		page.addView(this.loadingView);
		int[] labels = { R.string.ws_text_order_hint_three, R.string.ws_text_order_hint_four,
				R.string.ws_text_order_hint_five, R.string.ws_text_order_hint_six, R.string.ws_text_order_hint_eight };
		View.OnClickListener[] filters = { new FilterType3ClickListener(this), new FilterType4ClickListener(this),
				new FilterType5ClickListener(this), new FilterType6ClickListener(this), new FilterType8ClickListener(this) };
		// Labels and listeners are matched by index, so a new state needs an entry in both arrays
		// and a larger countViews.
		for (int i = 0; i < labels.length; i++) {
			LinearLayout row = new LinearLayout(activity);
			row.setGravity(Gravity.CENTER_VERTICAL);
			row.addView(button(activity.getText(labels[i]), filters[i]));
			this.countViews[i] = new TextView(activity);
			this.countViews[i].setVisibility(GONE);
			row.addView(this.countViews[i]);
			page.addView(row);
		}
		this.shopInfoLayout = new LinearLayout(activity);
		this.shopInfoLayout.setOrientation(VERTICAL);
		// Hidden until a loaded user turns out to have a shop.
		this.shopInfoLayout.setVisibility(GONE);
		page.addView(this.shopInfoLayout);

		// Replaces any result listener the activity had before.
		activity.resultListener = new UserInfoActivityResultListener(this);
		load();
	}

	private Button button(CharSequence label, View.OnClickListener listener) {
		Button button = new Button(this.activity);
		button.setText(label);
		button.setOnClickListener(listener);
		return button;
	}

	/** Loads the user off the UI thread, then shows the user, the shop and the order counts. */
	private void load() {
		new Thread() {
			@Override
			public void run() {
				UserInfoResult result = null;
				try {
					result = ApiClient.getUserInfo(activity);
				} catch (Exception e) {
					e.printStackTrace();
				}
				final UserInfoResult loaded = result;
				handler.post(new Runnable() {
					public void run() {
						// A null result passes a null status; when ActionRows.failed reports a
						// failure the page keeps what it showed before.
						if (ActionRows.failed(activity, loaded == null ? null : loaded.status)) {
							return;
						}
						userData = loaded.userData;
						nameText.setText(userData.name);
						// Posted rather than run inline, so the avatar loads after this update has
						// stored the user data it reads.
						handler.post(new UserInfoAvatarLoader(WeShopUserInfoView.this));
						// Set on every load, so a shop that no longer exists is hidden again.
						shopInfoLayout.setVisibility(userData.shopInfo == null ? GONE : VISIBLE);
						if (userData.shopInfo != null) {
							showShopInfo(userData.shopInfo, userData.shopInfo.header);
						}
						// The counts are fetched after the user, on their own thread.
						refreshOrderCount(WeShopUserInfoView.this);
					}
				});
			}
		}.start();
	}

	/**
	 * Shows the shop under its header: banner, store, owner (with contact), the first three goods
	 * and the button for all of them, the three entries of the list and the footer.
	 */
	public void showShopInfo(ShopInfo info, String header) {
		// Cleared first so a reload rebuilds the section instead of adding a second copy.
		this.shopInfoLayout.removeAllViews();
		TextView heading = new TextView(this.activity);
		heading.setText(header);
		this.shopInfoLayout.addView(heading);
		// After the banner, the store row gets a second listener: child 1 of a row built by
		// addEntry is its title, so a tap on the store's title goes to StoreNameClickListener and
		// the rest of the row to StoreInfoClickListener.
		addEntry(info.banner, new BannerClickListener(this, info));
		((ViewGroup) addEntry(info.store, new StoreInfoClickListener(this, info))).getChildAt(1)
				.setOnClickListener(new StoreNameClickListener(this, info));
		int size = BitmapUtil.dipToPx(this.activity, 70f);
		LinearLayout owner = new LinearLayout(this.activity);
		RoundImageView ownerAvatar = new RoundImageView(this.activity);
		owner.addView(ownerAvatar, new LayoutParams(size, size));
		TextView ownerName = new TextView(this.activity);
		ownerName.setText(info.owner.name);
		owner.addView(ownerName);
		owner.addView(button(this.activity.getText(R.string.user_centre_contact), new ContactClickListener(this, info)));
		this.shopInfoLayout.addView(owner);
		// The owner's avatar is loaded later through the handler, after this method returns.
		this.handler.post(new AvatarLoadRunnable(this, info, ownerAvatar));
		// Fixed indexes 0 to 2: both itemSection and listSection need at least three entries.
		addEntry((ShopItem) info.itemSection.items.get(0), new FirstItemClickListener(this, info));
		addEntry((ShopItem) info.itemSection.items.get(1), new SecondItemClickListener(this, info));
		addEntry((ShopItem) info.itemSection.items.get(2), new ThirdItemClickListener(this, info));
		this.shopInfoLayout.addView(button(info.itemSection.action.title, new ShopHomeClickListener(this, info)));
		addEntry((ShopItem) info.listSection.items.get(0), new FirstListClickListener(this, info));
		addEntry((ShopItem) info.listSection.items.get(1), new SecondListClickListener(this, info));
		addEntry((ShopItem) info.listSection.items.get(2), new ThirdListClickListener(this, info));
		addEntry(info.footer, new FooterClickListener(this, info));
	}

	/** A row of the shop that opens the entry: its picture, and its title with its price. */
	private View addEntry(ShopItem item, View.OnClickListener listener) {
		// 48 dp pictures; the same pixel size goes to the image URL and to the loader.
		int size = BitmapUtil.dipToPx(this.activity, 48f);
		LinearLayout row = new LinearLayout(this.activity);
		row.setGravity(Gravity.CENTER_VERTICAL);
		ImageView picture = new ImageView(this.activity);
		row.addView(picture, new LayoutParams(size, size));
		TextView title = new TextView(this.activity);
		// A good with a price shows it after the title, for example title T and price P give T, a
		// space, then P.format().
		title.setText(item.price == null ? item.title : item.title + " " + item.price.format());
		row.addView(title);
		row.setOnClickListener(listener);
		// Without images the picture stays empty; otherwise the first image is loaded.
		if (!item.images.isEmpty()) {
			this.activity.imageLoader.loadImage(this.activity,
					ApiClient.getImageUrl(this.activity, (String) item.images.get(0), size), picture, size, size, null, 0);
		}
		this.shopInfoLayout.addView(row);
		// Returned so a caller can reach its children, as showShopInfo does with the title at
		// index 1.
		return row;
	}

	/** Keeps how far the page is pulled since the touch began, while the page is at its top. */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// The start point is reset only when a touch goes down; later events of the same gesture
		// measure from it.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			this.scrollState.startY = event.getY();
		}
		// Positive means the finger moved up, negative down: starting at 100 and now at 160 gives
		// -60. While the scroll view is not at its top the offset is 0, so a pull counts from the
		// top. This runs before super passes the event to the scroll view, so its touch listener
		// sees the current offset.
		this.scrollState.offset = this.scrollView.getScrollY() == 0 ? (int) (this.scrollState.startY - event.getY()) : 0;
		return super.dispatchTouchEvent(event);
	}

	/** Loads the counts of the orders again, off the UI thread. */
	public static void refreshOrderCount(WeShopUserInfoView view) {
		// The spinner is shown here; showError hides it when the counts fail.
		view.loadingView.setVisibility(VISIBLE);
		new Thread(new OrderCountFetchTask(view)).start();
	}

	/** The pull was let go past the mark: loads the page again. */
	public static void startRefresh(WeShopUserInfoView view) {
		// Hides the release hint before the new load starts.
		view.refreshHintView.setVisibility(GONE);
		view.load();
	}

	/** Moves the header by the distance (the spring back after a pull). */
	public static int applyScrollOffset(WeShopUserInfoView view, int distance) {
		LayoutParams params = (LayoutParams) view.headerView.getLayoutParams();
		// Adds to the current margin, so calls accumulate: a positive distance lowers the header
		// into view, a negative one lifts it back. The new margin is returned so the caller can
		// tell where the header stands.
		params.topMargin += distance;
		view.headerView.setLayoutParams(params);
		return params.topMargin;
	}

	/** The order counts failed: hides their loading view and shows the message, from any thread. */
	public static void showError(final WeShopUserInfoView view, final BaseActivity activity, final String message) {
		// Posting lets a worker thread such as the count fetch call this; the dialog is built on
		// the handler's thread.
		view.handler.post(new Runnable() {
			public void run() {
				view.loadingView.setVisibility(GONE);
				new AlertDialog.Builder(activity).setIcon(R.drawable.icon).setTitle(R.string.notice).setMessage(message)
						.setPositiveButton(R.string.close, new DismissClickListener(view)).show();
			}
		});
	}

	/** "1" hides the account row of the option list, "0" shows it; none before the user is loaded. */
	public static String getHideAccount(WeShopUserInfoView view) {
		return view.userData == null ? "" : view.userData.hideAccount;
	}

	public static BaseActivity getActivity(WeShopUserInfoView view) {
		return view.activity;
	}

	public static Handler getHandler(WeShopUserInfoView view) {
		return view.handler;
	}

	public static int getActionType(WeShopUserInfoView view) {
		return view.actionType;
	}

	/**
	 * Returns the value stored, so a listener can set and use it in one expression.
	 */
	public static int setActionType(WeShopUserInfoView view, int actionType) {
		view.actionType = actionType;
		return actionType;
	}

	public static UserData getUserData(WeShopUserInfoView view) {
		return view.userData;
	}

	public static UserData setUserData(WeShopUserInfoView view, UserData userData) {
		view.userData = userData;
		return userData;
	}

	public static ScrollState getScrollState(WeShopUserInfoView view) {
		return view.scrollState;
	}

	public static View getHeaderView(WeShopUserInfoView view) {
		return view.headerView;
	}

	public static View getRefreshHintView(WeShopUserInfoView view) {
		return view.refreshHintView;
	}

	public static ImageView getAvatarView(WeShopUserInfoView view) {
		return view.avatarView;
	}

	public static View getShopInfoLayout(WeShopUserInfoView view) {
		return view.shopInfoLayout;
	}

	public static View getLoadingView(WeShopUserInfoView view) {
		return view.loadingView;
	}

	/**
	 * Count label for FilterType 3; the next four getters follow with 4, 5, 6 and 8.
	 */
	public static TextView getFirstCountView(WeShopUserInfoView view) {
		return view.countViews[0];
	}

	public static TextView getSecondCountView(WeShopUserInfoView view) {
		return view.countViews[1];
	}

	public static TextView getThirdCountView(WeShopUserInfoView view) {
		return view.countViews[2];
	}

	public static TextView getFourthCountView(WeShopUserInfoView view) {
		return view.countViews[3];
	}

	public static TextView getFifthCountView(WeShopUserInfoView view) {
		return view.countViews[4];
	}
}
