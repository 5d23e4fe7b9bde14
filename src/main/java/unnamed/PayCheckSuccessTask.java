/*
 * Runs on the pay activity's handler after a confirmed payment. It dismisses the dialog and
 * finishes the activity with result 1. It then starts BaseActivity with buyok true, the toUID
 * value, an ActionItem of type 200003 and the listener's result code.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3571048.BaseActivity;
import cn.ralrotra.client3571048.WeShopPayActivity;

final class PayCheckSuccessTask implements Runnable {
	private PayCheckTask owner;

	PayCheckSuccessTask(final PayCheckTask owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		this.owner.dialog.dismiss();
		this.owner.owner.activity.setResult(1);
		this.owner.owner.activity.finish();
		
		Intent intent = new Intent(this.owner.owner.activity.getBaseContext(),
				BaseActivity.class);
		ActionItem actionItem = new ActionItem();
		actionItem.type = 200003;
		intent.putExtra("buyok", true);
		intent.putExtra("toUID", WeShopPayActivity.getToUid(this.owner.owner.activity));
		intent.putExtra("ActionItem", actionItem);
		intent.putExtra("ResultCode", this.owner.owner.resultCode);
		this.owner.owner.activity.startActivityForResult(intent, 60234);
	}
}
