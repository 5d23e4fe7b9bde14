/*
 * Background fetch of an action group by its id, followed by a decision on the UI thread.
 * doInBackground delegates to AlertHelper.loadActionGroup and turns any exception into null.
 * onPostExecute then shows an error, offers the failure's actions, launches the action directly or
 * offers a choice list.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import cn.ralrotra.client3571048.MyApplication;
import cn.ralrotra.client3571048.R;

/**
 * Fetches an action group for an "actionitems:" link: one action is launched at once, several
 * are offered in a list.
 */
public final class ActionGroupLoadTask extends AsyncTask<Object, Void, LoadResult> {
	private Context context;

	private String groupId;

	public ActionGroupLoadTask(Context context, String groupId) {
		this.context = context;
		this.groupId = groupId;
	}

	@Override
	protected LoadResult doInBackground(Object... params) {
		try {
			return AlertHelper.loadActionGroup(this.context, this.groupId);
		} catch (Exception e) {
			// null is the failure marker that onPostExecute checks first.
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(LoadResult group) {
		// Dialogs need an Activity, so a context that is not one falls back to
		// MyApplication.currentActivity.
		Activity activity = this.context instanceof Activity ? (Activity) this.context : MyApplication.currentActivity;
		if (group == null) {
			ActionLauncher.showError(activity, this.context.getString(R.string.load_failed), null);
		} else if (!group.success) {
			ActionLauncher.showError(activity, group.message, group);
		} else if (group.actionItems.size() == 1) {
			ActionLauncher.launch(this.context, (ActionItem) group.actionItems.get(0), null);
		} else {
			ActionLauncher.offerActions(activity, this.context.getString(R.string.notice), group.actionItems);
		}
	}
}
