/*
 * Builds the order confirmation page: order lines, a message field and a submit button that
 * reports to this view. setData must run before the button is tapped, since the click uses the
 * activity, the order and the loading dialog that it sets. A click shows the dialog, builds the
 * submit URL on the UI thread and sends it on a worker thread. The status and pay action then go
 * to SubmitResult, which runs on the handler's thread, closes the dialog and launches the pay
 * action unless ActionRows.failed reports a failure.
 */
package cn.ralrotra.client3571048.view;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.net.URLEncoder;

import cn.ralrotra.client3571048.BaseActivity;
import cn.ralrotra.client3571048.R;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ApiConfig;
import unnamed.HttpClient;
import unnamed.HttpResponses;
import unnamed.LoadResult;
import unnamed.LoadingDialog;
import unnamed.WsOrderInfo;

/**
 * The order confirm: the order's lines, a message to the seller and the submit button. Submitting
 * creates the order on the backend and goes on to the pay action it answers.
 */
public class WeShopOrderSubmitView extends LinearLayout implements View.OnClickListener {
	private BaseActivity activity;
	private WsOrderInfo orderInfo;
	private LinearLayout lines;
	private EditText messageInput;
	private Handler handler = new Handler();
	private LoadingDialog progressDialog;

	public WeShopOrderSubmitView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		this.lines = new LinearLayout(context);
		this.lines.setOrientation(VERTICAL);
		this.messageInput = new EditText(context);
		this.messageInput.setHint(R.string.order_message);
		Button submit = new Button(context);
		submit.setText(R.string.order_submit);
		submit.setOnClickListener(this);
		addView(this.lines);
		addView(this.messageInput, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(submit, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setData(BaseActivity activity, WsOrderInfo info) {
		this.activity = activity;
		this.orderInfo = info;
		this.progressDialog = LoadingDialog.create(activity);
		ActionRows.add(activity, this.lines, info.items);
	}

	/** Submits the order off the UI thread. */
	@Override
	public void onClick(View view) {
		this.progressDialog.show();
		// The order's own query comes first, then the message URL-encoded so it cannot break the
		// query (for example "a b&c" becomes "a+b%26c"), then the common params.
		final String url = ApiConfig.getBaseUrl(this.activity, "") + "/weshop/order/WsOrderSubmit." + ApiConfig.pageExtension
				+ "?" + this.orderInfo.query + "&msg=" + URLEncoder.encode(this.messageInput.getText().toString())
				+ ApiConfig.getCommonParams(this.activity);
		new Thread() {
			@Override
			public void run() {
				LoadResult status = null;
				ActionItem payAction = null;
				try {
					HttpResponses response = HttpClient.request(activity, url, 0, false, true);
					status = new LoadResult(response.getObject("StatusInfo"));
					// The pay action is read only on success; otherwise it stays null.
					if (status.success) {
						payAction = new ActionItem(response.json.getJSONObject("payAction"));
					}
				} catch (Exception e) {
					e.printStackTrace();
					// Any exception, including a missing payAction after a successful status was
					// parsed, resets the status to null, so a half-read answer is never passed on
					// as a success.
					status = null;
				}
				handler.post(new SubmitResult(status, payAction));
			}
		}.start();
	}

	/** The submit's answer on the UI thread: on to pay, or the failure. */
	private final class SubmitResult implements Runnable {
		private LoadResult status;
		private ActionItem payAction;

		SubmitResult(LoadResult status, ActionItem payAction) {
			this.status = status;
			this.payAction = payAction;
		}

		public void run() {
			// The dialog closes first on every path, success or failure.
			progressDialog.dismiss();
			if (!ActionRows.failed(activity, this.status)) {
				ActionLauncher.launch(activity, this.payAction, null);
			}
		}
	}
}
