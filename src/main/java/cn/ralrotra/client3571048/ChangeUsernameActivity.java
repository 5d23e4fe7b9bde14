/*
 * Username-change screen: onCreate replaces the views in contentLayout with a
 * ChangeUsernameLayout, and getHandler exposes a Handler made on the main thread for posting back
 * to the UI.
 */
package cn.ralrotra.client3571048;

import android.os.Bundle;
import android.os.Handler;

import unnamed.ChangeUsernameLayout;

public class ChangeUsernameActivity extends BaseActivity
{
	private Handler	handler	= new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		contentLayout.removeAllViews();
		contentLayout.addView(new ChangeUsernameLayout(this, this));
	}

	public static Handler getHandler(ChangeUsernameActivity changeUsernameActivity)
	{
		return changeUsernameActivity.handler;
	}
}
