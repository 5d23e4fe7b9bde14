/*
 * Maps a choice index in the failure dialog to an action.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Handles the choices that ActionLauncher.offerRetry shows after a failed load: an action of the
 * failure, retry, or cancel.
 */
public final class RetryChoiceListener implements DialogInterface.OnClickListener {
	private Context context;
	private LoadResult result;
	private ActionCallback retry;

	public RetryChoiceListener(Context context, LoadResult result, ActionCallback retry) {
		this.context = context;
		this.result = result;
		this.retry = retry;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Indexes 0 to n-1 are the failure's action items. Index n means retry, but only when
		// retry is shown. With 2 actions and retry shown, 0 and 1 launch actions, 2 reloads and 3
		// does nothing.
		if (which < this.result.actionItems.size()) {
			ActionLauncher.launch(this.context, (ActionItem) this.result.actionItems.get(which), null);
		} else if (which == this.result.actionItems.size() && !this.result.retryHidden) {
			this.retry.reload();
		}
	}
}
