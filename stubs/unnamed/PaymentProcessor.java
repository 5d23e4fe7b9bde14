package unnamed;

import android.app.Activity;
import android.os.Handler;

/**
 * Stand-in for the phone wallet payment service behind PaymentProcessor, which is not part of this
 * project. It makes no payment: each order is answered unpaid ("resultStatus={4000}") on the
 * caller's handler, in the service's answer form with the order info echoed. Only a test's own
 * call to answerPaid(true) makes it answer paid ({9000}).
 */
public final class PaymentProcessor {
	private static boolean paid;

	public static void answerPaid(boolean value) {
		paid = value;
	}

	/** Starts paying orderInfo; the answer comes as message what on handler. */
	public boolean pay(final String orderInfo, final Handler handler, final int what, Activity activity) {
		new Thread() {
			@Override
			public void run() {
				String status = paid ? "9000" : "4000";
				handler.sendMessage(handler.obtainMessage(what, "resultStatus={" + status + "};memo={};result={" + orderInfo + "}"));
			}
		}.start();
		return true;
	}
}
