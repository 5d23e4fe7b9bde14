/*
 * On a dialog button press, starts a PayCheckTask on a new thread so the payment-check network
 * call stays off the UI thread. The given result code is carried through to the success path.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3571048.WeShopPayActivity;

public final class PayCheckClickListener implements DialogInterface.OnClickListener {
	final WeShopPayActivity activity;
	final int resultCode;

	public PayCheckClickListener(WeShopPayActivity activity, int resultCode) {
		this.activity = activity;
		this.resultCode = resultCode;
	}

	@Override
	public final void onClick(final DialogInterface dialog, int notUsed) {
		new Thread(new PayCheckTask(this, dialog)).start();
	}
}
