/*
 * Password-change screen: onCreate replaces the views in contentLayout with a
 * ChangePasswordLayout, and getHandler exposes a Handler made on the main thread for posting back
 * to the UI.
 */
package cn.ralrotra.client3571048;

import android.os.Bundle;
import android.os.Handler;

import unnamed.ChangePasswordLayout;

public class ChangePasswordActivity extends BaseActivity
{
	private Handler	handler	= new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		contentLayout.removeAllViews();
		contentLayout.addView(new ChangePasswordLayout(this, this));
	}

	public static Handler getHandler(ChangePasswordActivity changePasswordActivity)
	{
		return changePasswordActivity.handler;
	}
}
