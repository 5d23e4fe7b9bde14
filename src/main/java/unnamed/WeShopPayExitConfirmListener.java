/*
 * Confirms leaving payment: it sets result 1, starts BaseActivity with buyok false, the toUID
 * value and an ActionItem of type 200003, then finishes the pay activity. Unlike the success
 * paths, it starts the new activity before finishing and passes no ResultCode extra.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client3571048.BaseActivity;
import cn.ralrotra.client3571048.WeShopPayActivity;

final class WeShopPayExitConfirmListener implements DialogInterface.OnClickListener {
	private WeShopPayExitListener owner;

	WeShopPayExitConfirmListener(final WeShopPayExitListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.owner.activity.setResult(1);
		
		Intent intent = new Intent(this.owner.activity.getBaseContext(),
				BaseActivity.class);
		ActionItem actionItem = new ActionItem();
		actionItem.type = 200003;
		intent.putExtra("buyok", false);
		intent.putExtra("toUID", WeShopPayActivity.getToUid(this.owner.activity));
		intent.putExtra("ActionItem", actionItem);
		this.owner.activity.startActivityForResult(intent, 60234);
		this.owner.activity.finish();
	}
}
