/*
 * Every tap goes straight to the exit question; ExitAppDialogClickListener receives this listener
 * so it can act on the answer.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3571048.HtmlModeActivity;

/**
 * Toolbar menu: its exit asks whether to leave the app.
 */
final class HtmlModeMenuClickListener implements View.OnClickListener {
	final HtmlModeSetup setup;

	HtmlModeMenuClickListener(HtmlModeSetup setup) {
		this.setup = setup;
	}

	@Override
	public final void onClick(View view) {
		HtmlModeActivity.askExit(this.setup.task.activity, new ExitAppDialogClickListener(this));
	}
}
