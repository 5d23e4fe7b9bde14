package unnamed;

import android.content.DialogInterface;

/**
 * The bank card payment did not go through and the user chose to try again: starts the same pay
 * type once more.
 */
public final class PayConfirmClickListener implements DialogInterface.OnClickListener {
	private PayTask2 task;

	public PayConfirmClickListener(PayTask2 task) {
		this.task = task;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		this.task.activity.startPay(PayTask2.getPayType(this.task));
	}
}
