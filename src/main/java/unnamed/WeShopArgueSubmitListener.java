/*
 * Shows the progress dialog before starting ArgueSubmitTask on a new thread, and that task
 * dismisses the same dialog on every outcome.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3571048.WeShopArgueActivity;

public final class WeShopArgueSubmitListener implements View.OnClickListener {
	final WeShopArgueActivity activity;

	public WeShopArgueSubmitListener(WeShopArgueActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		WeShopArgueActivity.getProgressDialog(this.activity).show();
		new Thread(new ArgueSubmitTask(this)).start();
	}
}
