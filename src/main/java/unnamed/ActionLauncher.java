package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import cn.ralrotra.client3571048.MyCouponActivity;
import cn.ralrotra.client3571048.BaseActivity;
import cn.ralrotra.client3571048.FileListActivity;
import cn.ralrotra.client3571048.MediaPlayerActivity;
import cn.ralrotra.client3571048.component.LayoutRelative;
import cn.ralrotra.client3571048.view.ActionView;
import cn.ralrotra.client3571048.view.WeiboDetailPageView;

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
		case MY_COUPONS:
			startPage(context, item, mode, MyCouponActivity.class);
			break;
		case WEIBO_DETAIL:
		case ACTION_FORM:
			if (mode < 0) {
				BaseActivity host = (BaseActivity) context;
				container.addView(item.type == WEIBO_DETAIL ? new WeiboDetailPageView(host, item) : new ActionView(host, item), layoutParams);
			} else {
				startPage(context, item, mode, BaseActivity.class);
			}
			break;
		case MEDIA_PLAYER:
			startPage(context, item, mode, MediaPlayerActivity.class);
			break;
		case FILE_LIST:
			startPage(context, item, mode, FileListActivity.class);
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

	/** The user's coupons (MyCouponActivity). */
	public static final int MY_COUPONS = 1501;

	/** Starts the screen with the action: mode 1 for a result (request 60234). */
	static void startPage(Context context, ActionItem item, int mode, Class screen) {
		Intent intent = new Intent(context, screen);
		intent.putExtra("ActionItem", item);
		if (mode == 1) {
			((Activity) context).startActivityForResult(intent, 60234);
		} else {
			context.startActivity(intent);
		}
	}
}
