/*
 * Hosts one page of the app under a shared title bar, with an optional tab bar and a hint overlay.
 * onCreate finds the views and reads the "ActionItem" extra, then showPage adds a page view to
 * contentLayout for each data extra the intent carries. setTabs and switchTab swap the page area
 * when a tab is picked. moveBy, setMoving and handleTouch slide the slider view sideways and back.
 * Pages plug in through the public callback fields: reloader for the reload button and result 2,
 * refresher on every resume, resultListener for activity results, and menuUpdater for the options
 * menu.
 */
package cn.ralrotra.client3571048;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3571048.component.LayoutImageView;
import cn.ralrotra.client3571048.component.LayoutRelative;
import cn.ralrotra.client3571048.view.MListView;
import cn.ralrotra.client3571048.view.ModulePageView;
import cn.ralrotra.client3571048.view.WeShopReceiverAddressEditView;
import cn.ralrotra.client3571048.view.WeShopReceiverAddressMgtView;
import cn.ralrotra.client3571048.view.WeShopSelectCityView;
import cn.ralrotra.client3571048.view.WeShopAlbumView;
import cn.ralrotra.client3571048.view.WeShopCartView;
import cn.ralrotra.client3571048.view.WeShopLogisticView;
import cn.ralrotra.client3571048.view.WeShopMyOrderView;
import cn.ralrotra.client3571048.view.WeShopOrderDetailPage;
import cn.ralrotra.client3571048.view.WeShopOrderSubmitView;
import cn.ralrotra.client3571048.view.WeShopFriendDynamicView;
import cn.ralrotra.client3571048.view.WeShopPersonalCenterView;
import unnamed.ActionCallback;
import unnamed.RefreshCallback;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ActivityIndexTabClickListener;
import unnamed.ActivityResultListener;
import unnamed.ActivityTouchListener;
import unnamed.BitmapUtil;
import unnamed.PageSlideTask;
import unnamed.CouponListInfo;
import unnamed.DynamicList;
import unnamed.HomePageResult;
import unnamed.CoverInfo;
import unnamed.ContentShowInfo;
import unnamed.ContentShowMenuUpdater;
import unnamed.HideViewClickListener;
import unnamed.ImageLoader;
import unnamed.LogisticInfo;
import unnamed.ModulePage;
import unnamed.PageResult;
import unnamed.PersonDetail;
import unnamed.CityListResult;
import unnamed.ReceiverAddress;
import unnamed.ReceiverAddressList;
import unnamed.OrderData;
import unnamed.OrderDetailInfo;
import unnamed.ShopCartListInfo;
import unnamed.TouchListener;
import unnamed.WsOrderInfo;

/**
 * The generic host screen: a title bar, the page area (contentLayout), an optional tab bar and a
 * hint overlay. Started with the extra "ActionItem" and the page's data extra, it shows that page.
 */
public class BaseActivity extends Activity implements View.OnClickListener {
	/**
	 * The root layout; the page area below it forwards its touches to a TouchListener.
	 */
	public LayoutRelative touchableLayout;
	public LayoutRelative contentLayout;
	public View titleBar;
	public TextView titleText;
	public Button backButton;
	public Button reloadButton;
	public LinearLayout tabBar;
	public View hintView;
	public ImageLoader imageLoader;
	public Bitmap defaultImage;
	public int screenWidth;
	/**
	 * Created when the activity is constructed on the main thread, so work posted to it from
	 * background threads runs on the UI thread.
	 */
	public Handler handler = new Handler();
	public ActionItem actionItem;
	/** Loads the page's data again: the reload button and result 2. */
	public ActionCallback reloader;
	/** Shows the page's data again each time the screen comes back. */
	public RefreshCallback refresher;
	public ActivityResultListener resultListener;

	/**
	 * The ActionItem of each tab, in bar order; switchTab indexes into it, so it must match the
	 * buttons setTabs built.
	 */
	private ArrayList tabs = new ArrayList();
	/**
	 * The view that moveBy shifts sideways; offset is its current shift in pixels, 0 when it is in
	 * place.
	 */
	private View slider;
	private int offset;
	/**
	 * Set through setMoving while a slide runs, so handleTouch does not start a second one.
	 */
	private boolean moving;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered so that MyApplication.exitApp can finish this screen along with the rest.
		MyApplication.instance.addActivity(this);
		setContentView(R.layout.base);
		this.touchableLayout = (LayoutRelative) findViewById(R.id.base_root);
		this.slider = findViewById(R.id.base_slider);
		this.titleBar = findViewById(R.id.base_titlebar);
		this.titleText = (TextView) findViewById(R.id.base_title);
		this.backButton = (Button) findViewById(R.id.base_back);
		this.reloadButton = (Button) findViewById(R.id.base_reload);
		this.contentLayout = (LayoutRelative) findViewById(R.id.base_content);
		this.tabBar = (LinearLayout) findViewById(R.id.base_tabs);
		this.hintView = findViewById(R.id.base_hint);
		this.imageLoader = new ImageLoader(this);
		this.defaultImage = BitmapUtil.drawableToBitmap(getResources().getDrawable(R.drawable.default_image));
		this.screenWidth = getResources().getDisplayMetrics().widthPixels;
		this.backButton.setOnClickListener(this);
		this.reloadButton.setOnClickListener(this);
		this.hintView.setOnClickListener(new HideViewClickListener(this));
		this.titleBar.setOnTouchListener(new ActivityTouchListener(this));
		// Registers a dispatch hook on the page area; this is separate from the title bar's touch
		// listener.
		this.contentLayout.setOndispatchTouchEvent(new TouchListener(this));
		this.actionItem = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		// Without an action, the screen stays empty, and subclasses such as LoginActivity fill
		// contentLayout themselves.
		if (this.actionItem != null) {
			initTitleBar(this.actionItem.title, null);
			showPage(getIntent());
		}
	}

	/**
	 * Builds the page that the intent's data extra holds.
	 */
	protected void showPage(Intent intent) {
		// Each extra is checked on its own, so an intent that carries several of them stacks
		// several full-size views in the page area, and the last one added is drawn on top.
		ModulePage modulePage = (ModulePage) intent.getSerializableExtra("ModulePage");
		if (modulePage != null) {
			ModulePageView view = new ModulePageView(this);
			view.bindPage(this, this.actionItem, modulePage);
			this.contentLayout.addView(view, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		CouponListInfo couponList = (CouponListInfo) intent.getSerializableExtra("useCouponList");
		if (couponList != null) {
			MListView view = new MListView(this);
			view.setData(this, this.actionItem, couponList);
			this.contentLayout.addView(view, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		// pages that load themselves
		View page = ActionLauncher.createPage(this, this.actionItem);
		if (page != null) {
			this.contentLayout.addView(page, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		ReceiverAddressList addressList = (ReceiverAddressList) intent.getSerializableExtra("ReceiverAddressList");
		if (addressList != null) {
			this.contentLayout.addView(new WeShopReceiverAddressMgtView(this, addressList), new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		ReceiverAddress address = (ReceiverAddress) intent.getSerializableExtra("ReceiverInfo");
		if (address != null) {
			this.contentLayout.addView(new WeShopReceiverAddressEditView(this, address), new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		CityListResult cityList = (CityListResult) intent.getSerializableExtra("cityListInfo");
		if (cityList != null) {
			this.contentLayout.addView(new WeShopSelectCityView(this, cityList, intent.getIntExtra("level", 0),
					intent.getParcelableArrayListExtra("preCity")), new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		// the shop's cart, order confirm, orders, order detail, logistics and pay result
		if (intent.getSerializableExtra("ShopCartListInfo") != null) {
			WeShopCartView cart = new WeShopCartView(this);
			cart.setData(this, (ShopCartListInfo) intent.getSerializableExtra("ShopCartListInfo"));
			this.contentLayout.addView(cart, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		} else if (intent.getSerializableExtra("WsOrderInfo") != null) {
			WeShopOrderSubmitView submit = new WeShopOrderSubmitView(this);
			submit.setData(this, (WsOrderInfo) intent.getSerializableExtra("WsOrderInfo"));
			this.contentLayout.addView(submit, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		} else if (intent.getSerializableExtra("Order") != null) {
			WeShopMyOrderView orders = new WeShopMyOrderView(this);
			orders.setData(this, (OrderData) intent.getSerializableExtra("Order"), intent.getStringExtra("hintStr"),
					intent.getStringExtra("ActionParam"));
			this.contentLayout.addView(orders, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		} else if (intent.getSerializableExtra("OrderDetailInfo") != null) {
			WeShopOrderDetailPage detail = new WeShopOrderDetailPage(this);
			detail.setData(this, (OrderDetailInfo) intent.getSerializableExtra("OrderDetailInfo"));
			this.contentLayout.addView(detail, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		} else if (intent.getSerializableExtra("LogisticInfo") != null) {
			WeShopLogisticView logistic = new WeShopLogisticView(this);
			logistic.setData(this, (LogisticInfo) intent.getSerializableExtra("LogisticInfo"));
			this.contentLayout.addView(logistic, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		} else if (this.actionItem.type == 200003) {
			TextView result = new TextView(this);
			// A missing "buyok" extra counts as false and shows the failure text.
			result.setText(intent.getBooleanExtra("buyok", false) ? R.string.pay_result_ok : R.string.pay_result_fail);
			result.setPadding(24, 24, 24, 24);
			this.contentLayout.addView(result);
		}
		// a user's home page, and the friends' posts
		if (intent.getSerializableExtra("HomePage") != null) {
			WeShopPersonalCenterView home = new WeShopPersonalCenterView(this);
			home.bind(this, this.actionItem, (HomePageResult) intent.getSerializableExtra("HomePage"));
			this.contentLayout.addView(home, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		} else if (intent.getSerializableExtra("FriendDynamicList") != null) {
			WeShopFriendDynamicView friends = new WeShopFriendDynamicView(this);
			friends.setData(this, (DynamicList) intent.getSerializableExtra("FriendDynamicList"));
			this.contentLayout.addView(friends, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		// the shop's pictures (200002)
		ArrayList pictures = (ArrayList) intent.getSerializableExtra("Pictures");
		if (pictures != null) {
			LayoutImageView row = new LayoutImageView(this);
			row.showPictures(this, pictures);
			HorizontalScrollView scroll = new HorizontalScrollView(this);
			scroll.addView(row);
			// The wrapper lets the picture row scroll sideways. Its height wraps the row instead
			// of filling the page area.
			this.contentLayout.addView(scroll, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		// the picture picker (200007) of a folder, with the pictures chosen so far
		CoverInfo cover = (CoverInfo) intent.getSerializableExtra("CoverInfo");
		if (cover != null) {
			this.contentLayout.addView(new WeShopAlbumView(this, cover, intent.getParcelableArrayListExtra("SelectedPics")),
					new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
	}

	/**
	 * Shows the title bar with the title, or hides it for a null title.
	 */
	public void initTitleBar(String title, ArrayList buttons) {
		// Only the text and the visibility are set; the buttons list is not read here.
		this.titleBar.setVisibility(title == null ? View.GONE : View.VISIBLE);
		this.titleText.setText(title);
	}

	/**
	 * One tab per action, and the first one's page.
	 */
	public void setTabs(ArrayList tabs) {
		this.tabs = tabs;
		this.tabBar.removeAllViews();
		// For example, with four actions the bar gets four buttons. A width of 0 with weight 1
		// makes each button take a quarter of the bar.
		for (int i = 0; i < tabs.size(); i++) {
			Button tab = new Button(this);
			tab.setText(((ActionItem) tabs.get(i)).title);
			tab.setBackgroundResource(R.drawable.tab_background);
			// The listener keeps the button's index, and that index selects the matching entry of
			// tabs.
			tab.setOnClickListener(new ActivityIndexTabClickListener(this, i));
			this.tabBar.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		}
		this.tabBar.setVisibility(tabs.isEmpty() ? View.GONE : View.VISIBLE);
		// The first tab's page is shown without a fade. An empty list hides the bar and leaves the
		// page area as it is.
		if (!tabs.isEmpty()) {
			switchTab(0, false);
		}
	}

	/**
	 * Shows tab index's page in the page area.
	 */
	public void switchTab(int index, boolean animate) {
		// The index must be within tabs; an index out of range throws before anything changes.
		ActionItem tab = (ActionItem) this.tabs.get(index);
		for (int i = 0; i < this.tabBar.getChildCount(); i++) {
			this.tabBar.getChildAt(i).setSelected(i == index);
		}
		this.titleText.setText(tab.title);
		// The old page is removed before the launch, so only the new tab's view remains in the
		// page area.
		this.contentLayout.removeAllViews();
		if (animate) {
			// The fade runs from fully clear to opaque over 300 ms on the whole page area while
			// the new page is being added.
			AlphaAnimation fade = new AlphaAnimation(0f, 1f);
			fade.setDuration(300);
			this.contentLayout.startAnimation(fade);
		}
		// The page area and full-size params are handed to ActionLauncher as the place for the
		// tab's page; -1 is passed as its request argument.
		ActionLauncher.launch(this, tab, null, -1, this.contentLayout, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * A touch on the page while it is slid aside slides it back.
	 */
	public void handleTouch() {
		// The task gets the distance still to go and a step of 20 whose sign is the opposite of
		// the offset's. For example, an offset of 60 gives execute(60, -20).
		if (this.offset != 0 && !this.moving) {
			new PageSlideTask(this).execute(Math.abs(this.offset), this.offset > 0 ? -20 : 20);
		}
	}

	/**
	 * Adds distance to the running offset and shifts the slider by setting both margins from it.
	 * For example, from 0, moveBy(30) sets leftMargin 30 and rightMargin -30, so both edges move
	 * right by 30 and the width stays the same. It returns the new offset.
	 */
	public static int moveBy(BaseActivity activity, int distance) {
		activity.offset += distance;
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.slider.getLayoutParams();
		params.leftMargin = activity.offset;
		params.rightMargin = -activity.offset;
		activity.slider.setLayoutParams(params);
		return activity.offset;
	}

	/**
	 * Records whether a slide is running and returns the value it was given.
	 */
	public static boolean setMoving(BaseActivity activity, boolean moving) {
		activity.moving = moving;
		return moving;
	}

	@Override
	public void onClick(View view) {
		if (view == this.backButton) {
			finish();
		} else if (view == this.reloadButton && this.reloader != null) {
			this.reloader.reload();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on the first resume as well, right after onCreate, if a page has already set the
		// refresher.
		if (this.refresher != null) {
			this.refresher.onRefresh();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The page's listener sees every result first, including those for request 60234 that are
		// handled below.
		if (this.resultListener != null) {
			this.resultListener.onActivityResult(requestCode, resultCode, data);
		}
		// The page opened with request 60234 answers 1 to close this one too, 2 to reload it, 6 to
		// close it and pass 2 on, 7 to go back to main and 8 to go back to main and reload it.
		if (requestCode == 60234) {
			if (resultCode == 1) {
				finish();
			} else if (resultCode == 2 && this.reloader != null) {
				this.reloader.reload();
			} else if (resultCode == 6) {
				setResult(2);
				finish();
			} else if (resultCode == 7 || resultCode == 8) {
				Intent intent = new Intent(this, main.class);
				// CLEAR_TOP finishes every activity above main in the task. With SINGLE_TOP added
				// (code 7), the existing main gets the intent and is kept. Without it (code 8),
				// main is created again in the standard launch mode and reads the RELOAD extra.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				if (resultCode == 7) {
					intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				} else {
					intent.putExtra("RELOAD", true);
				}
				startActivity(intent);
			}
		}
	}

	/** Shows a loaded page's title, if it has one. */
	public void applyPageResult(PageResult result) {
		// A null result or an empty title leaves the current title in place. When the result is
		// non-null, its content and title are read without a null check.
		if (result != null && !result.content.title.equals("")) {
			this.titleText.setText(result.content.title);
		}
	}

	/**
	 * Shows a loaded person detail's title in the title bar again (the person page's refresh).
	 */
	public void showDetail(PersonDetail detail) {
		// Titles only from loads that succeeded; a failed detail leaves the bar unchanged.
		if (detail != null && detail.loadResult.success) {
			initTitleBar(detail.page.title, null);
		}
	}
	/** Fills the options menu each time it opens (the article reader's options). */
	public ContentShowMenuUpdater menuUpdater;

	/**
	 * Shows a content page's title, once it has one.
	 */
	public void showContentInfo(ContentShowInfo info) {
		// Null and empty titles are both ignored, so an earlier title stays.
		if (info != null && info.title != null && !info.title.equals("")) {
			this.titleText.setText(info.title);
		}
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Returning true tells the system to show the menu after the updater has filled it.
		if (this.menuUpdater != null) {
			this.menuUpdater.updateMenu(menu);
			return true;
		}
		return super.onPrepareOptionsMenu(menu);
	}

	/** Shows a loaded page's own title in the title bar. */
	public void setPageTitle(String title) {
		this.titleText.setText(title);
	}
}
