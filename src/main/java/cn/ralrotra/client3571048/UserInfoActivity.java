/*
 * Replaces the content area with an AccountDialogHost built on this activity, which makes up the
 * whole screen.
 */
package cn.ralrotra.client3571048;

import android.os.Bundle;

import unnamed.AccountDialogHost;

/**
 * The account dialog: who is logged in, and a button that offers logout, or login and
 * registration.
 */
public class UserInfoActivity extends BaseActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		contentLayout.removeAllViews();
		contentLayout.addView(new AccountDialogHost(this, this));
	}
}
