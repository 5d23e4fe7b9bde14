/*
 * Opens RegActivity with isExtends set to true, then finishes the current activity so going back
 * from registration does not return to it.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client3571048.RegActivity;

final class OpenRegisterListener implements DialogInterface.OnClickListener {
	private AccountClickListener owner;

	OpenRegisterListener(final AccountClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		intent.setClass(this.owner.owner.activity, RegActivity.class);
		intent.putExtra("isExtends", true);
		this.owner.owner.activity.startActivity(intent);
		this.owner.owner.activity.finish();
	}
}
