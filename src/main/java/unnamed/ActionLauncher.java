package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import cn.ralrotra.client3571048.BaseActivity;
import cn.ralrotra.client3571048.component.LayoutRelative;

/**
 * Opens what an ActionItem names, by its type. Mode 0 starts the page's screen, 1 starts it for a
 * result (request 60234), a negative mode adds the page to the container.
 */
public final class ActionLauncher {
	/** A module page of the backend (ModuleLoadTask). */
	public static final int MODULE = 1;
	/** A web page in HtmlModeActivity (WebModeLoadTask). */
	public static final int WEB_PAGE = 1001;
	/** An article in the reader (ContentShowView). */
	public static final int CONTENT = 1101;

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
		case WEB_PAGE:
			new WebModeLoadTask(context, item, mode).execute();
			break;
		case CONTENT: {
			Intent intent = new Intent(context, BaseActivity.class).putExtra("ActionItem", item).putExtra("PageInfo", item);
			if (mode == 1) {
				((Activity) context).startActivityForResult(intent, 60234);
			} else {
				context.startActivity(intent);
			}
			break;
		}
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
