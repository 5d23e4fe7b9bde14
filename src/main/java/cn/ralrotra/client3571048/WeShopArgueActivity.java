/*
 * Builds, in code, a message field with submit and close buttons, and leaves both actions to
 * WeShopArgueSubmitListener and WeShopArgueCloseListener. The static getters expose the action
 * item, the message field and the loading dialog to code outside the class, each taking the
 * activity as an argument.
 */
package cn.ralrotra.client3571048;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import unnamed.ActionItem;
import unnamed.LoadingDialog;
import unnamed.WeShopArgueCloseListener;
import unnamed.WeShopArgueSubmitListener;

/**
 * A dispute about the order that the action names (actionParam "TID=N"): the user's message, sent
 * with submit (the screen then ends with 60235), or close.
 */
public class WeShopArgueActivity extends BaseActivity {
	private EditText messageInput;
	private LoadingDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created up front but not shown anywhere in this class.
		this.progressDialog = LoadingDialog.create(this);
		LinearLayout box = new LinearLayout(this);
		box.setOrientation(LinearLayout.VERTICAL);
		this.messageInput = new EditText(this);
		this.messageInput.setHint(R.string.argue_hint);
		// The field is at least four lines high.
		this.messageInput.setMinLines(4);
		box.addView(this.messageInput, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		Button submit = new Button(this);
		submit.setText(R.string.argue_submit);
		submit.setOnClickListener(new WeShopArgueSubmitListener(this));
		box.addView(submit, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		Button close = new Button(this);
		close.setText(R.string.close);
		close.setOnClickListener(new WeShopArgueCloseListener(this));
		box.addView(close, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		// Added without removeAllViews, so the box goes after whatever the content area already
		// holds.
		this.contentLayout.addView(box);
	}

	/**
	 * Returns the base class's actionItem under the name getOrderInfo.
	 */
	public static ActionItem getOrderInfo(WeShopArgueActivity activity) {
		return activity.actionItem;
	}

	public static EditText getMessageInput(WeShopArgueActivity activity) {
		return activity.messageInput;
	}

	public static LoadingDialog getProgressDialog(WeShopArgueActivity activity) {
		return activity.progressDialog;
	}
}
