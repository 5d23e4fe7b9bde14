/*
 * Runs the same exit sequence as ExitAppClickListener but is reached through
 * HtmlModeMenuClickListener: it sets RESULT_OK, finishes all tracked activities, then terminates
 * the process.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.ralrotra.client3571048.MyApplication;

final class ExitAppDialogClickListener implements DialogInterface.OnClickListener {
	private HtmlModeMenuClickListener parent;
	ExitAppDialogClickListener(HtmlModeMenuClickListener parent) {
		this.parent = parent;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.parent.setup.task.activity.setResult(Activity.RESULT_OK);
		MyApplication.activityManager.finishAll();
		System.exit(0);
	}
}
