/*
 * Shows one button per pay type code in the action's payTypeList and starts a payment request for
 * the one tapped. startPay shows a progress dialog and runs PayRequestTask, and dismissProgress
 * closes that dialog. payTypeButtons is package-level static code that WeShopPayActivity also uses
 * to build its buttons.
 */
package cn.ralrotra.client3571048;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import unnamed.AlertHelper;
import unnamed.PayRequestTask;
import unnamed.PayResponse;
import unnamed.PayResultHandler;

/**
 * Pays what the action names (the backend's /pay/PayGet): one button per pay type of its
 * payTypeList. The screen ends with the action's uiControl when paid or given up.
 */
public class PaylistActivity extends BaseActivity {
	private PayResponse payResponse;
	/**
	 * Created when the field is initialised, so it exists before onCreate runs.
	 */
	private PayResultHandler payHandler = new PayResultHandler(this);
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.contentLayout.addView(payTypeButtons(this, this.actionItem.payTypeList, new View.OnClickListener() {
			public void onClick(View view) {
				// The tag is the Integer pay type code that payTypeButtons set on the button.
				startPay(((Integer) view.getTag()).intValue());
			}
		}));
	}

	/** Asks the backend for the payment of the pay type, then pays it (PayRequestTask). */
	public void startPay(int payType) {
		// The reference is kept so dismissProgress can close the dialog. A second tap replaces it
		// with a new dialog.
		this.progressDialog = AlertHelper.showProgress(this, null, getString(R.string.loading), true);
		new PayRequestTask(this, this.actionItem, this, payType).execute();
	}

	public void dismissProgress() {
		// Null until startPay or setProgressDialog has run.
		if (this.progressDialog != null) {
			this.progressDialog.dismiss();
		}
	}

	/** One button per pay type code of the list ("1,2"), tagged with its code. */
	static LinearLayout payTypeButtons(BaseActivity activity, String payTypeList, View.OnClickListener listener) {
		LinearLayout box = new LinearLayout(activity);
		box.setOrientation(LinearLayout.VERTICAL);
		String[] names = activity.getResources().getStringArray(R.array.pay_types);
		// Example: "1, 3" splits into "1" and " 3". Each is trimmed, and the codes are 1-based
		// indexes into pay_types, so code 3 shows names[2]. An empty list, a code that is not a
		// number, or a code outside 1..names.length throws. A null list throws as well.
		for (String code : payTypeList.split(",")) {
			Button button = new Button(activity);
			button.setText(names[Integer.parseInt(code.trim()) - 1]);
			// The tag is the code itself, not the array index.
			button.setTag(Integer.valueOf(code.trim()));
			button.setOnClickListener(listener);
			box.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
		}
		return box;
	}

	public static PayResponse getPayResponse(PaylistActivity activity) {
		return activity.payResponse;
	}

	public static PayResponse setPayResponse(PaylistActivity activity, PayResponse payResponse) {
		activity.payResponse = payResponse;
		return payResponse;
	}

	public static PayResultHandler getPayHandler(PaylistActivity activity) {
		return activity.payHandler;
	}

	public static ProgressDialog setProgressDialog(PaylistActivity activity, ProgressDialog progressDialog) {
		activity.progressDialog = progressDialog;
		return progressDialog;
	}
}
