/*
 * Positive button of the bank card confirm dialog.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * The bank card payment did not go through and the user chose to try again: starts the same pay
 * type once more.
 */
public final class PayConfirmClickListener implements DialogInterface.OnClickListener {
	private PayRequestTask task;

	public PayConfirmClickListener(PayRequestTask task) {
		this.task = task;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The dialog is closed first, then payment starts again with the pay type of the task that
		// opened it, read through PayRequestTask.getPayType.
		dialog.dismiss();
		this.task.activity.startPay(PayRequestTask.getPayType(this.task));
	}
}
