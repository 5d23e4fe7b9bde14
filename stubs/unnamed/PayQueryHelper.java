package unnamed;

import android.app.Activity;

/**
 * Stand-in for the bank card payment service behind PayQueryHelper, which is not part of this
 * project. It makes no payment: startPay answers 1 (not paid) for every payment.
 */
public final class PayQueryHelper {
	/** Pays the payment paymentId in mode ("00" live); 0 when paid. */
	public static int startPay(Activity activity, String spId, String sysProvider, String paymentId, String mode) {
		return 1;
	}
}
