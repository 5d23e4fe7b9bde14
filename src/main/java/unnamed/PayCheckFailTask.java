/*
 * A Runnable that shows the short pay_not_paid toast. It reaches the activity through the owning
 * PayCheckTask's own owner.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3571048.R;

/**
 * The check did not find the order paid (unpaid, or the check failed): says so.
 */
final class PayCheckFailTask implements Runnable {
	private PayCheckTask owner;

	PayCheckFailTask(final PayCheckTask owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		Toast.makeText(this.owner.owner.activity, R.string.pay_not_paid, Toast.LENGTH_SHORT).show();
	}
}
