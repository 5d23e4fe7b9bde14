/*
 * Builds a shop card from its layout and fills it from a single request. The constructor finds
 * every field view first and then starts run on a new thread, so the views exist before any result
 * arrives. run fetches the shop and posts every view change to the handler, where the posts run in
 * order. ShopDetailUpdater fills the card and the call button is then wired; on a failed status or
 * any exception, an error is shown through ActionLauncher instead.
 */
package cn.ralrotra.client3571048.view;

import android.os.Handler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3571048.BaseActivity;
import cn.ralrotra.client3571048.R;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ApiClient;
import unnamed.HttpResponses;
import unnamed.LoadResult;
import unnamed.ShopCallListener;
import unnamed.ShopDetailUpdater;
import unnamed.ShopInfo;
import unnamed.ShopWebChromeClient;

/**
 * A shop's store card: name, logo, hours, address, intro, notice, phone with its call button, the
 * discount badge and the store's page. It loads the shop that the action's parameters name
 * (off the UI thread) and ShopDetailUpdater fills it in.
 */
public class WeShopAroundDetailView extends RelativeLayout implements Runnable {
	private BaseActivity activity;
	private ActionItem actionItem;
	private ShopInfo shopInfo;
	/**
	 * Made on the constructing thread, normally the UI thread, which is where every post from run
	 * executes.
	 */
	private Handler handler = new Handler();
	private TextView nameText;
	private ImageView logoView;
	private TextView hoursText;
	private TextView addressText;
	private TextView introText;
	private TextView noticeText;
	private TextView phoneText;
	private TextView discountBadge;
	private WebView webView;

	public WeShopAroundDetailView(BaseActivity activity, ActionItem actionItem) {
		super(activity);
		this.activity = activity;
		this.actionItem = actionItem;
		inflate(activity, R.layout.weshop_store_card, this);
		this.nameText = (TextView) findViewById(R.id.store_name);
		this.logoView = (ImageView) findViewById(R.id.store_logo);
		this.hoursText = (TextView) findViewById(R.id.store_hours);
		this.addressText = (TextView) findViewById(R.id.store_address);
		this.introText = (TextView) findViewById(R.id.store_intro);
		this.noticeText = (TextView) findViewById(R.id.store_notice);
		this.phoneText = (TextView) findViewById(R.id.store_phone);
		this.discountBadge = (TextView) findViewById(R.id.store_discount);
		this.webView = (WebView) findViewById(R.id.store_page);
		this.webView.setWebChromeClient(new ShopWebChromeClient(this, new WebChromeClient()));
		// Started last, after all views are found, because the posted updates read them.
		new Thread(this).start();
	}

	/** Loads the shop: its card, or the failure's message. */
	@Override
	public void run() {
		try {
			HttpResponses response = ApiClient.getShopInfo(this.activity, this.actionItem.actionParam);
			// status is final so the posted runnable below can read it.
			final LoadResult status = new LoadResult(response.getObject("StatusInfo"));
			if (status.success) {
				// Set on the worker thread before the updater is posted, so the updater and the
				// call listener both see this shop.
				this.shopInfo = new ShopInfo(response.getObject("shop").json);
				this.handler.post(new ShopDetailUpdater(this));
			}
			// Posted after the updater on the same handler, so the card is filled before the call
			// button gets its listener.
			this.handler.post(new Runnable() {
				public void run() {
					if (status.success) {
						findViewById(R.id.store_call).setOnClickListener(new ShopCallListener(WeShopAroundDetailView.this, shopInfo));
					} else {
						ActionLauncher.showError(activity, status.message, status);
					}
				}
			});
		} catch (Exception e) {
			// Any exception, from the request or from reading the response, ends here with the
			// generic network message and no status.
			this.handler.post(new Runnable() {
				public void run() {
					ActionLauncher.showError(activity, activity.getString(R.string.network_error), null);
				}
			});
		}
	}

	public static BaseActivity getActivity(WeShopAroundDetailView view) {
		return view.activity;
	}

	public static ShopInfo getShopInfo(WeShopAroundDetailView view) {
		return view.shopInfo;
	}

	public static TextView getNameText(WeShopAroundDetailView view) {
		return view.nameText;
	}

	public static ImageView getLogoView(WeShopAroundDetailView view) {
		return view.logoView;
	}

	public static TextView getHoursText(WeShopAroundDetailView view) {
		return view.hoursText;
	}

	public static TextView getAddressText(WeShopAroundDetailView view) {
		return view.addressText;
	}

	public static TextView getIntroText(WeShopAroundDetailView view) {
		return view.introText;
	}

	public static TextView getNoticeText(WeShopAroundDetailView view) {
		return view.noticeText;
	}

	public static TextView getPhoneText(WeShopAroundDetailView view) {
		return view.phoneText;
	}

	public static TextView getDiscountBadge(WeShopAroundDetailView view) {
		return view.discountBadge;
	}

	public static WebView getWebView(WeShopAroundDetailView view) {
		return view.webView;
	}
}
