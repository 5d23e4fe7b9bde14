/*
 * Dialog button listener that only dismisses the dialog it is attached to. The user info view
 * passed to the constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3571048.view.WeShopUserInfoView;

public final class DismissClickListener implements DialogInterface.OnClickListener {
	public DismissClickListener(WeShopUserInfoView view) {
		super();
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
