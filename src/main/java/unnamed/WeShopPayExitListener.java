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
	public final void onClick(View notUsed) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this.activity)
				.setIcon(2130837672)
				.setTitle(2131165224)
				.setMessage(2131165385)
				.setPositiveButton(2131165221,
						new WeShopPayExitConfirmListener(this))
				.setNegativeButton(2131165222, null);
		dialog.show();
	}
}
