/*
 * Option-row handler whose click calls MyApplication.instance.exitApp; the owning adapter is not
 * stored.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3571048.MyApplication;

/**
 * The exit row: leaves the app.
 */
final class ExitOptionListener implements View.OnClickListener {
	ExitOptionListener(OptionListAdapter owner) {
	}

	@Override
	public final void onClick(View view) {
		MyApplication.instance.exitApp();
	}
}
