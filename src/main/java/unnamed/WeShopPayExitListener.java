/*
 * Asks the user to confirm leaving the payment screen. Only the OK button acts, through
 * WeShopPayExitConfirmListener, while Cancel has no listener and just closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client3571048.WeShopPayActivity;

public final class WeShopPayExitListener implements View.OnClickListener {
	final WeShopPayActivity activity;

	public WeShopPayExitListener(WeShopPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this.activity)
				.setIcon(R.drawable.icon)
				.setTitle(R.string.notice)
				.setMessage(R.string.pay_exit_confirm)
				.setPositiveButton(R.string.ok,
						new WeShopPayExitConfirmListener(this))
				.setNegativeButton(R.string.cancel, null);
		dialog.show();
	}
}
