/*
 * Runs the app's launcher screen. On creation it hides the back button, shows the hint overlay
 * only on the app's start, starts the home load and opens any content named by a push in the
 * launching intent. The back key asks before exiting, and the activity is itself the dialog's
 * confirm listener. A static helper reports whether a service class is running.
 */
package cn.ralrotra.client3571048;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.EmptyDialogClickListener;
import unnamed.HideViewRunnable;
import unnamed.HomeLoadTask;
import unnamed.StartupFlagResetter;

/**
 * The launcher: loads the app's home from the backend and shows one tab per action, starting with
 * the first tab's page. On the app's start it shows the hint overlay for a while.
 */
public class main extends BaseActivity implements DialogInterface.OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.backButton.setVisibility(View.GONE);
		// The overlay is hidden after 5000 ms, and StartupFlagResetter is posted right away, so
		// the flag is handled in the same start that read it.
		if (MyApplication.getStartupFlag(MyApplication.instance)) {
			this.hintView.setVisibility(View.VISIBLE);
			this.handler.postDelayed(new HideViewRunnable(this), 5000);
			this.handler.post(new StartupFlagResetter(MyApplication.instance));
		}
		new HomeLoadTask(this).execute();
		// The pushed content opens while the home load is still running, so the two do not wait on
		// each other.
		openPushedContent(getIntent());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new AlertDialog.Builder(this).setIcon(R.drawable.icon).setTitle(R.string.notice).setMessage(R.string.exit_confirm)
					.setPositiveButton(R.string.ok, this).setNegativeButton(R.string.cancel, new EmptyDialogClickListener(this))
					.show();
			// Returning true consumes the back key, so the activity stays open until the user
			// confirms in the dialog.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/** Exit confirmed. */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		MyApplication.instance.exitApp();
	}

	/**
	 * Walks every running service, since Integer.MAX_VALUE puts no cap on the list, and matches
	 * the full class name exactly. It returns false when no service matches or the list is empty.
	 */
	public static boolean isServiceRunning(Context context, String className) {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
			if (service.service.getClassName().equals(className)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Opens the content a push names (AlarmOpenListener's extras): ZhuiType is its page's type and
	 * ZhuiID its id.
	 */
	private void openPushedContent(Intent intent) {
		// An intent without ZhuiID opens nothing, whatever other extras it carries.
		if (!intent.hasExtra("ZhuiID")) {
			return;
		}
		ActionItem item = new ActionItem();
		// A missing ZhuiType gives type 0.
		item.type = intent.getIntExtra("ZhuiType", 0);
		item.zid = intent.getIntExtra("ZhuiID", 0);
		// The one id fills zid, moduleId and sourceId, so the launched page finds it whichever
		// field it reads.
		item.moduleId = item.zid;
		item.sourceId = String.valueOf(item.zid);
		ActionLauncher.launch(this, item, null);
	}
}
