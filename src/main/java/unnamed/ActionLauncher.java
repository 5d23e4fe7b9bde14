/*
 * Central dispatch from an ActionItem's type to what opens it. Some types start a screen with the
 * item as the "ActionItem" extra, self-loading pages are either started in BaseActivity or built
 * by createPage and added to a container, and other types hand off to background tasks. The mode
 * passes through: 1 starts for result with request 60234, a negative value adds to the container,
 * and anything else is a plain start. showError, offerActions and offerRetry are the shared
 * failure dialogs, and each hands the chosen list index to its listener.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.net.Uri;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import cn.ralrotra.client3571048.MyCouponActivity;
import cn.ralrotra.client3571048.BaseActivity;
import cn.ralrotra.client3571048.FileListActivity;
import cn.ralrotra.client3571048.MediaPlayerActivity;
import cn.ralrotra.client3571048.PaylistActivity;
import cn.ralrotra.client3571048.WeShopArgueActivity;
import cn.ralrotra.client3571048.component.LayoutRelative;
import cn.ralrotra.client3571048.view.ActionView;
import cn.ralrotra.client3571048.view.WeShopEvaluationView;
import cn.ralrotra.client3571048.view.WeShopLoginView;
import cn.ralrotra.client3571048.view.WeiboDetailPageView;
import cn.ralrotra.client3571048.MapCardActivity;
import cn.ralrotra.client3571048.view.CListFullView;
import cn.ralrotra.client3571048.view.ContentShowView;
import cn.ralrotra.client3571048.view.CListGMapView;
import cn.ralrotra.client3571048.view.CListGridImgTxtView;
import cn.ralrotra.client3571048.view.CListMapView;
import cn.ralrotra.client3571048.view.CShakeView;
import cn.ralrotra.client3571048.view.PersonDetailPageView;
import cn.ralrotra.client3571048.view.WeShopShopHomeView;
import cn.ralrotra.client3571048.view.WeShopUserInfoView;
import cn.ralrotra.client3571048.view.WeShopAroundDetailView;
import cn.ralrotra.client3571048.view.WeShopCommentListView;
import cn.ralrotra.client3571048.view.WeShopDetailPageView;

/**
 * Opens what an ActionItem names, by its type. Mode 0 starts the page's screen, 1 starts it for a
 * result (request 60234), a negative mode adds the page to the container.
 */
public final class ActionLauncher {
	/** A module page of the backend (ModuleLoadTask). */
	public static final int MODULE = 1;
	/** A post's detail page (WeiboDetailPageView). */
	public static final int WEIBO_DETAIL = 1201;
	/** The action form of an action (ActionView). */
	public static final int ACTION_FORM = 1202;
	/** The media player (MediaPlayerActivity) for the media the action names. */
	public static final int MEDIA_PLAYER = 1401;
	/** The files of the folder the action names (FileListActivity). */
	public static final int FILE_LIST = 1402;
	/** A contact (actionId 20: the shop's contact, sourceId its number): the dialer. */
	public static final int CONTACT = 10;
	/** The shop's login by SMS code (WeShopLoginView), on its own screen in any mode. */
	public static final int WESHOP_LOGIN = 1601;
	/** A web page in HtmlModeActivity (WebModeLoadTask). */
	public static final int WEB_PAGE = 1001;
	/** An article in the reader (ContentShowView). */
	public static final int CONTENT = 1101;
	/** The order confirm of the goods, SKU and count in actionParam (OrderSubmitTask). */
	public static final int ORDER_CONFIRM = 230;
	/** The user's orders of the filter in actionParam, "FilterType=N" (MyOrderTask). */
	public static final int MY_ORDERS = 232;
	/** The shopping cart (ShopCartTask). */
	public static final int CART = 2001;
	/** The detail of the order in actionParam, "TID=N" (OrderDetailTask). */
	public static final int ORDER_DETAIL = 2002;
	/** The logistics of the order in actionParam (LogisticTask). */
	public static final int LOGISTIC = 2003;
	/** Paying the order in actionParam, "TID=N&toUID=N" (PayTask, WeShopPayActivity). */
	public static final int PAY = 2004;
	/** Paying what the action names by a pay type of its list (PaylistActivity). */
	public static final int PAY_LIST = 2005;
	/** A dispute about the order in actionParam (WeShopArgueActivity). */
	public static final int ARGUE = 2006;

	/**
	 * Plain start: mode 0 with no container or layout parameters, so self-loading pages open in
	 * BaseActivity.
	 */
	public static void launch(Context context, ActionItem item, InnerItem innerItem) {
		launch(context, item, innerItem, 0, null, null);
	}

	public static void launch(Context context, ActionItem item, InnerItem innerItem, int mode,
			LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
		AlertHelper.logDebug("ActionLauncher", "type " + item.type + " action " + item.actionId);
		switch (item.type) {
		case MODULE:
			// ModuleLoadTask is handed the mode, the inner item, the container and the layout
			// parameters, and it runs in the background.
			new ModuleLoadTask(context, item, "", mode, innerItem, container, layoutParams).execute();
			break;
		case MY_COUPONS:
			startPage(context, item, mode, MyCouponActivity.class);
			break;
		case WEIBO_DETAIL:
		case ACTION_FORM:
		case ARTICLE_LIST:
		case GRID_LIST:
		case PERSON_DETAIL:
		case SHAKE:
		case EVALUATION:
		case CONTENT:
		case USER_CENTER:
		case SHOP_HOME:
		case ITEM_DETAIL:
		case COMMENT_LIST:
		case RATED_COMMENTS:
		case STORE_CARD:
			// pages that load themselves, in BaseActivity or added to the container
			if (mode < 0) {
				// A negative mode needs a non-null container and a BaseActivity context. Every
				// type in this group has a case in createPage, so the added view is not null.
				container.addView(createPage((BaseActivity) context, item), layoutParams);
			} else {
				// Mode 0 or 1 starts BaseActivity with the item as its extra.
				startPage(context, item, mode, BaseActivity.class);
			}
			break;
		case MEDIA_PLAYER:
			startPage(context, item, mode, MediaPlayerActivity.class);
			break;
		case FILE_LIST:
			startPage(context, item, mode, FileListActivity.class);
			break;
		case COUPON_GOODS:
			new CouponListTask(context, item, mode, innerItem, container, layoutParams).execute();
			break;
		case MAP_CARD:
			startPage(context, item, mode, MapCardActivity.class);
			break;
		case GOOGLE_MAP:
			startPage(context, item, mode, CListGMapView.class);
			break;
		case BAIDU_MAP:
			startPage(context, item, mode, CListMapView.class);
			break;
		case RECEIVER_ADDRESS:
		// Handled the same way as RECEIVER_ADDRESS, without an inner item or a container.
		case 200005:
			new AddressPageTask(context, item, mode, null).execute();
			break;
		case CONTACT:
			// ACTION_DIAL opens the dialer with the number filled in; sourceId is used unchecked.
			context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.sourceId)));
			break;
		case WESHOP_LOGIN:
			// on its own screen in any mode
			startPage(context, item, mode == 1 ? 1 : 0, BaseActivity.class);
			break;
		case WEB_PAGE:
			new WebModeLoadTask(context, item, mode).execute();
			break;
		case ORDER_CONFIRM:
			new OrderSubmitTask(context, item, mode, innerItem, container, layoutParams).execute();
			break;
		case MY_ORDERS:
			new MyOrderTask(context, item, mode, innerItem, container, layoutParams).execute();
			break;
		case CART:
			new ShopCartTask(context, item, mode, innerItem, container, layoutParams).execute();
			break;
		case ORDER_DETAIL:
			new OrderDetailTask(context, item, mode, innerItem, container, layoutParams).execute();
			break;
		case LOGISTIC:
			new LogisticTask(context, item, mode, innerItem, container, layoutParams).execute();
			break;
		case PAY:
			// PayTask gets only the context and the item, so the mode, the inner item and the
			// container are ignored.
			new PayTask(context, item).execute();
			break;
		case PAY_LIST:
		case ARGUE:
			((Activity) context).startActivityForResult(new Intent(context, item.type == PAY_LIST ? PaylistActivity.class
					: WeShopArgueActivity.class).putExtra("ActionItem", item), 60234);
			break;
		case USER_HOME:
			new HomePageLoadTask(context, item, mode, innerItem, container, layoutParams).execute();
			break;
		case FRIEND_DYNAMICS:
			new FriendDynamicTask(context, item, mode, innerItem, container, layoutParams).execute();
			break;
		default:
			// Unknown types do nothing and show no message.
			break;
		}
	}

	/**
	 * Shows a failure's message, with the actions its status offers instead; status may be null.
	 */
	public static void showError(Activity activity, String message, LoadResult status) {
		// A missing or finishing activity gets nothing. A status with actions gets them as a list
		// titled with the message, in place of the plain message dialog.
		if (activity == null || activity.isFinishing()) {
			return;
		}
		if (status != null && !status.actionItems.isEmpty()) {
			offerActions(activity, message, status.actionItems);
			return;
		}
		new AlertDialog.Builder(activity).setIcon(R.drawable.icon).setTitle(R.string.notice).setMessage(message)
				.setPositiveButton(R.string.close, null).show();
	}

	/**
	 * A list of actions to choose from; the chosen one is launched.
	 */
	public static void offerActions(Activity activity, String title, ArrayList items) {
		// titles[i] is the title of items[i], so the index that ActionChoiceListener receives
		// selects the same item.
		CharSequence[] titles = new CharSequence[items.size()];
		for (int i = 0; i < titles.length; i++) {
			titles[i] = ((ActionItem) items.get(i)).title;
		}
		new AlertDialog.Builder(activity).setTitle(title).setItems(titles, new ActionChoiceListener(activity, items))
				.setNegativeButton(R.string.cancel, null).show();
	}

	/** The user's coupons (MyCouponActivity). */
	public static final int MY_COUPONS = 1501;

	/** The goods a coupon can be used on (CouponListTask, MListView); the parameters name the coupon. */
	public static final int COUPON_GOODS = 1301;
	/** A content list of articles or topics (CListFullView) of the action's source. */
	public static final int ARTICLE_LIST = 1302;
	/** The content list as a grid of pictures and titles (CListGridImgTxtView). */
	public static final int GRID_LIST = 1303;
	/** A person's detail page (PersonDetailPageView); actionId names the person. */
	public static final int PERSON_DETAIL = 1304;
	/** The shake page (CShakeView); a shake follows the app link in the parameters. */
	public static final int SHAKE = 1305;
	/** A place's card (MapCardActivity); actionId names the place. */
	public static final int MAP_CARD = 1306;
	/** The Google map page (CListGMapView). */
	public static final int GOOGLE_MAP = 1307;
	/** The Baidu map page (CListMapView). */
	public static final int BAIDU_MAP = 1308;

	/** Starts the screen with the action: mode 1 for a result (request 60234). */
	static void startPage(Context context, ActionItem item, int mode, Class screen) {
		Intent intent = new Intent(context, screen);
		intent.putExtra("ActionItem", item);
		// Only mode 1 starts for a result, which requires an Activity context; any other mode,
		// negative ones included, starts the screen plainly.
		if (mode == 1) {
			((Activity) context).startActivityForResult(intent, 60234);
		} else {
			context.startActivity(intent);
		}
	}

	/**
	 * The page of an action that loads itself, bound to the activity; null for other actions.
	 */
	public static View createPage(BaseActivity activity, ActionItem item) {
		// Other types return null, which a caller must check before adding the view.
		switch (item.type) {
		case WEIBO_DETAIL:
			return new WeiboDetailPageView(activity, item);
		case ACTION_FORM:
			return new ActionView(activity, item);
		case ARTICLE_LIST:
			return new CListFullView(activity).bind(activity, item);
		case GRID_LIST:
			return new CListGridImgTxtView(activity).bind(activity, item);
		case PERSON_DETAIL:
			return new PersonDetailPageView(activity).bind(activity, item);
		case SHAKE:
			return new CShakeView(activity).bind(activity, item);
		case EVALUATION:
			return new WeShopEvaluationView(activity, item);
		case WESHOP_LOGIN:
			return new WeShopLoginView(activity);
		case CONTENT:
			return new ContentShowView(activity, item);
		case USER_CENTER:
			return new WeShopUserInfoView(activity);
		case SHOP_HOME:
			return new WeShopShopHomeView(activity, item);
		case ITEM_DETAIL:
			return new WeShopDetailPageView(activity, item);
		case COMMENT_LIST:
		case RATED_COMMENTS:
			return new WeShopCommentListView(activity, item);
		case STORE_CARD:
			return new WeShopAroundDetailView(activity, item);
		default:
			return null;
		}
	}

	/**
	 * A failed load's actions to choose from, then retry unless the status hides it, then cancel.
	 */
	public static void offerRetry(Activity activity, LoadResult result, ActionCallback retry) {
		// Entries appear in order: the status's action titles, then retry unless it is hidden,
		// then cancel. With two actions, indexes 0 and 1 are the actions, 2 is retry and 3 is
		// cancel; with retry hidden, 2 is cancel.
		ArrayList titles = new ArrayList();
		for (int i = 0; i < result.actionItems.size(); i++) {
			titles.add(((ActionItem) result.actionItems.get(i)).title);
		}
		if (!result.retryHidden) {
			titles.add(activity.getString(R.string.bupdate_dialog_confirm_button_retry));
		}
		titles.add(activity.getString(R.string.cancel));
		// The failure's message becomes the title, and the dialog has no buttons, so every choice,
		// cancel included, is a list entry passed by index to RetryChoiceListener.
		new AlertDialog.Builder(activity).setTitle(result.message)
				.setItems((CharSequence[]) titles.toArray(new CharSequence[0]), new RetryChoiceListener(activity, result, retry))
				.show();
	}
	/** The user's receiver addresses (AddressPageTask, WeShopReceiverAddressMgtView). */
	public static final int RECEIVER_ADDRESS = 2101;

	/** An order's evaluation, or a comment with pictures (WeShopEvaluationView). */
	public static final int EVALUATION = 2102;

	/** The user centre (WeShopUserInfoView). */
	public static final int USER_CENTER = 1901;
	/** The friends' posts (FriendDynamicTask, WeShopFriendDynamicView). */
	public static final int FRIEND_DYNAMICS = 262;
	/** A user's home page (HomePageLoadTask, WeShopPersonalCenterView); actionParam "&hpUid=N". */
	public static final int USER_HOME = 200009;
	/** A shop's home (WeShopShopHomeView); actionParam "&shopId=N". */
	public static final int SHOP_HOME = 200010;
	/** An item's detail page (WeShopDetailPageView); actionParam names the item, "ItemID=N". */
	public static final int ITEM_DETAIL = 1801;
	/** An item's comments (WeShopCommentListView): sourceId names the item, actionParam the request. */
	public static final int COMMENT_LIST = 1802;
	/** An item's rated comments, to approve (WeShopCommentListView). */
	public static final int RATED_COMMENTS = 222;
	/** A shop's store card (WeShopAroundDetailView); actionParam names the shop, "ShopID=N". */
	public static final int STORE_CARD = 1803;
}
