package unnamed;

import android.view.View;

import cn.ralrotra.client3571048.MyApplication;

/**
 * The exit row: leaves the app.
 */
final class OptionAction7Listener implements View.OnClickListener {
	OptionAction7Listener(OptionListAdapter owner) {
	}

	@Override
	public final void onClick(View view) {
		MyApplication.instance.exitApp();
	}
}
