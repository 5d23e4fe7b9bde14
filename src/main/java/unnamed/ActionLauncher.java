package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import cn.ralrotra.client3571048.PaylistActivity;
import cn.ralrotra.client3571048.WeShopArgueActivity;
import cn.ralrotra.client3571048.component.LayoutRelative;

/**
 * Opens what an ActionItem names, by its type. Mode 0 starts the page's screen, 1 starts it for a
 * result (request 60234), a negative mode adds the page to the container.
 */
public final class ActionLauncher {
	/** A module page of the backend (ModuleLoadTask). */
	public static final int MODULE = 1;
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

	public static void launch(Context context, ActionItem item, InnerItem innerItem) {
		launch(context, item, innerItem, 0, null, null);
	}

	public static void launch(Context context, ActionItem item, InnerItem innerItem, int mode,
			LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
		AlertHelper.logDebug("ActionLauncher", "type " + item.type + " action " + item.actionId);
		switch (item.type) {
		case MODULE:
			new ModuleLoadTask(context, item, "", mode, innerItem, container, layoutParams).execute();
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
			new PayTask(context, item).execute();
			break;
		case PAY_LIST:
		case ARGUE:
			((Activity) context).startActivityForResult(new Intent(context, item.type == PAY_LIST ? PaylistActivity.class
					: WeShopArgueActivity.class).putExtra("ActionItem", item), 60234);
			break;
		default:
			break;
		}
	}

	/**
	 * Shows a failure's message, with the actions its status offers instead; status may be null.
	 */
	public static void showError(Activity activity, String message, LoadResult status) {
		if (activity == null || activity.isFinishing()) {
			return;
		}
		if (status != null && !status.actionItems.isEmpty()) {
			offerActions(activity, message, status.actionItems);
			return;
		}
		new AlertDialog.Builder(activity).setIcon(2130837672).setTitle(2131165224).setMessage(message)
				.setPositiveButton(2131165225, null).show();
	}

	/**
	 * A list of actions to choose from; the chosen one is launched.
	 */
	public static void offerActions(Activity activity, String title, ArrayList items) {
		CharSequence[] titles = new CharSequence[items.size()];
		for (int i = 0; i < titles.length; i++) {
			titles[i] = ((ActionItem) items.get(i)).title;
		}
		new AlertDialog.Builder(activity).setTitle(title).setItems(titles, new ActionChoiceListener(activity, items))
				.setNegativeButton(2131165222, null).show();
	}
}
