/*
 * The client argument is ignored; the listener keeps no state, so any dialog gets the same
 * behaviour.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * The close button of a page's alert: only closes it.
 */
final class JsAlertListener implements DialogInterface.OnClickListener {
	JsAlertListener(ShopWebChromeClient client) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
