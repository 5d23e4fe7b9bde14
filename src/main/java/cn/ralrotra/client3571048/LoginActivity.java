/*
 * A BaseActivity whose page area holds only a LoginLayout.
 */
package cn.ralrotra.client3571048;

import android.os.Bundle;
import android.os.Handler;

import unnamed.LoginLayout;

/**
 * Password login: user name and password; success keeps the login string and returns RESULT_OK.
 */
public class LoginActivity extends BaseActivity
{
	/** Created on the main thread, so anything posted to it runs on the UI thread. */
	private Handler	handler	= new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Clears any page that BaseActivity.onCreate built from the intent's extras.
		contentLayout.removeAllViews();
		contentLayout.addView(new LoginLayout(this, this));
	}

	public static Handler getHandler(LoginActivity loginActivity)
	{
		return loginActivity.handler;
	}
}
