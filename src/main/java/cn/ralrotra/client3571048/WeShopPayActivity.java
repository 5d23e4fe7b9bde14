/*
 * Pays one shop order. onCreate reads the order and pay options from the intent and builds the pay
 * type buttons, an order line and a check button. Tapping a pay type shows a progress dialog,
 * fetches WsOrderPay for that order and type on a new thread, and posts the response to
 * payHandler. There startPayment hands orderInfo to PaymentProcessor or shows the error. Both back
 * paths, the title bar button and the system key, go through WeShopPayExitListener. The fields are
 * kept for the static getters.
 */
package cn.ralrotra.client3571048;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.ActionLauncher;
import unnamed.AlertHelper;
import unnamed.ApiConfig;
import unnamed.HttpClient;
import unnamed.PayCheckClickListener;
import unnamed.PayResponse;
import unnamed.PayResultHandler2;
import unnamed.PaymentProcessor;
import unnamed.WeShopPayExitListener;

/**
 * Pays one order of the shop (the extras TID, toUID, PayTypeList and ResultCode, from PayTask): one
 * button per pay type, "have you paid?", and leaving, which asks first. Paying fetches the order's
 * payment from the backend and hands it to the payment service (PaymentProcessor), whose answer
 * PayResultHandler2 reads.
 */
public class WeShopPayActivity extends BaseActivity {
	private long tid;
	private String tids;
	private long toUid;
	private int requestCode;
	private PayResponse payInfo;
	private PayResultHandler2 payHandler = new PayResultHandler2(this);
	private ProgressDialog progressDialog;
	private Button checkButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// Both ids are 0 when the extra is missing.
		this.tid = intent.getLongExtra("TID", 0);
		// the orders the payment covers: this one
		this.tids = String.valueOf(this.tid);
		this.toUid = intent.getLongExtra("toUID", 0);
		this.requestCode = intent.getIntExtra("ResultCode", 0);
		initTitleBar(getString(R.string.pay_title), null);
		this.backButton.setOnClickListener(new WeShopPayExitListener(this));
		// The activity is the buttons' listener, so every pay type tap arrives in onClick and is
		// recognised there by its Integer tag.
		LinearLayout box = PaylistActivity.payTypeButtons(this, intent.getStringExtra("PayTypeList"), this);
		TextView order = new TextView(this);
		order.setText(getString(R.string.pay_order, this.tid));
		order.setPadding(24, 16, 24, 16);
		// Index 0 puts the order line above the pay type buttons.
		box.addView(order, 0);
		this.checkButton = new Button(this);
		this.checkButton.setText(R.string.pay_check);
		this.checkButton.setOnClickListener(this);
		box.addView(this.checkButton);
		this.contentLayout.addView(box);
	}

	@Override
	public void onClick(View view) {
		// Only the pay type buttons carry an Integer tag. The check button has none, so it falls
		// through to the next test.
		if (view.getTag() instanceof Integer) {
			pay(((Integer) view.getTag()).intValue());
		} else if (view == this.checkButton) {
			// OK hands requestCode to PayCheckClickListener; cancel only closes the dialog.
			new AlertDialog.Builder(this).setIcon(R.drawable.icon).setTitle(R.string.notice).setMessage(R.string.pay_check_ask)
					.setPositiveButton(R.string.ok, new PayCheckClickListener(this, this.requestCode))
					.setNegativeButton(R.string.cancel, null).show();
		} else {
			super.onClick(view);
		}
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so the system back key acts exactly like the title
		// bar's back button and the listener decides whether to leave.
		new WeShopPayExitListener(this).onClick(null);
	}

	/** Fetches the order's payment for the pay type off the UI thread, then pays it. */
	private void pay(int payType) {
		this.progressDialog = AlertHelper.showProgress(this, null, getString(R.string.paying), false);
		// Example: with TID 42 and pay type 2, the URL ends in
		// "/weshop/order/WsOrderPay.<extension>?TID=42&PayType=2" followed by the common
		// parameters.
		final String url = ApiConfig.getBaseUrl(this, "") + "/weshop/order/WsOrderPay." + ApiConfig.pageExtension + "?TID="
				+ this.tid + "&PayType=" + payType + ApiConfig.getCommonParams(this);
		new Thread() {
			@Override
			public void run() {
				// Any exception leaves response null, which startPayment reports as a network
				// error.
				PayResponse response = null;
				try {
					response = new PayResponse(HttpClient.request(WeShopPayActivity.this, url, 0, false, true));
				} catch (Exception e) {
					e.printStackTrace();
				}
				final PayResponse loaded = response;
				// Posted through payHandler, so startPayment runs on that handler's thread and not
				// on the worker thread.
				payHandler.post(new Runnable() {
					public void run() {
						startPayment(loaded);
					}
				});
			}
		}.start();
	}

	private void startPayment(PayResponse response) {
		// payInfo is replaced only by a successful response. The progress dialog stays open on
		// this path, because hideProgress is called here only on failure.
		if (response != null && response.status.success) {
			this.payInfo = response;
			new PaymentProcessor().pay(response.orderInfo, this.payHandler, 1, this);
		} else {
			hideProgress();
			// A null response shows the network error text with no status; otherwise the backend's
			// message and status are shown.
			ActionLauncher.showError(this, response == null ? getString(R.string.network_error) : response.status.message,
					response == null ? null : response.status);
		}
	}

	public void hideProgress() {
		if (this.progressDialog != null) {
			this.progressDialog.dismiss();
		}
	}

	public static PayResponse getPayInfo(WeShopPayActivity activity) {
		return activity.payInfo;
	}

	public static int getRequestCode(WeShopPayActivity activity) {
		return activity.requestCode;
	}

	public static long getToUid(WeShopPayActivity activity) {
		return activity.toUid;
	}

	public static long getTid(WeShopPayActivity activity) {
		return activity.tid;
	}

	public static String getTids(WeShopPayActivity activity) {
		return activity.tids;
	}

	public static PayResultHandler2 getHandler(WeShopPayActivity activity) {
		return activity.payHandler;
	}
}
