/*
 * Inflates the login form and keeps its inputs, send-code button, keyboard manager and a UI-thread
 * handler. Each button gets a listener object that holds this view. Those listeners do the sending
 * and logging in, and they reach the fields through the static accessors; this class itself reads
 * no input and sends nothing.
 */
package cn.ralrotra.client3571048.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import cn.ralrotra.client3571048.BaseActivity;
import cn.ralrotra.client3571048.R;
import unnamed.LoginMessageOkListener;
import unnamed.LoginSendCodeClickListener;
import unnamed.PhoneLoginClickListener;
import unnamed.ShopContactClickListener;
import unnamed.ShopContactSecondClickListener;

/**
 * The shop's login by SMS code: phone, code, a send-code button that counts down, login, and the
 * shop's two contacts.
 */
public class WeShopLoginView extends RelativeLayout
{
	private BaseActivity		activity;
	private EditText			phoneInput;
	private EditText			codeInput;
	private Button				sendCodeButton;
	private InputMethodManager	inputMethodManager;
	/**
	 * Created on the constructing thread, normally the UI thread, so the listeners' worker threads
	 * can post view updates such as the countdown through it.
	 */
	private Handler				uiHandler	= new Handler();

	public WeShopLoginView(BaseActivity activity)
	{
		super(activity);
		this.activity = activity;
		inflate(activity, R.layout.weshop_login, this);
		phoneInput = (EditText) findViewById(R.id.weshop_login_phone);
		codeInput = (EditText) findViewById(R.id.weshop_login_code);
		sendCodeButton = (Button) findViewById(R.id.weshop_login_send_code);
		inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The send-code listener holds this view, so it can reach the button and the inputs.
		sendCodeButton.setOnClickListener(new LoginSendCodeClickListener(this));
		findViewById(R.id.weshop_login_ok).setOnClickListener(new PhoneLoginClickListener(this));
		// The two contact buttons each get their own listener.
		findViewById(R.id.weshop_login_contact).setOnClickListener(new ShopContactClickListener(this));
		findViewById(R.id.weshop_login_contact_second).setOnClickListener(new ShopContactSecondClickListener(this));
	}

	/**
	 * Static accessors let the listener classes reach the private fields.
	 */
	public static BaseActivity getActivity(WeShopLoginView view)
	{
		return view.activity;
	}

	public static EditText getPhoneInput(WeShopLoginView view)
	{
		return view.phoneInput;
	}

	public static EditText getCodeInput(WeShopLoginView view)
	{
		return view.codeInput;
	}

	public static Button getSendCodeButton(WeShopLoginView view)
	{
		return view.sendCodeButton;
	}

	public static InputMethodManager getInputMethodManager(WeShopLoginView view)
	{
		return view.inputMethodManager;
	}

	public static Handler getUiHandler(WeShopLoginView view)
	{
		return view.uiHandler;
	}

	/** A notice with the message and OK. */
	public static void showMessage(WeShopLoginView view, Context context, String message)
	{
		// OK carries a LoginMessageOkListener holding this view, so closing the notice can act on
		// the form.
		new AlertDialog.Builder(context).setIcon(R.drawable.icon).setTitle(R.string.notice).setMessage(message)
				.setPositiveButton(R.string.ok, new LoginMessageOkListener(view)).show();
	}
}
