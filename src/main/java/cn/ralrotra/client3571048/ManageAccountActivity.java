/*
 * A BaseActivity whose page area holds only a ManageAccountLayout.
 */
package cn.ralrotra.client3571048;

import android.os.Bundle;
import android.widget.ListView;

import unnamed.ManageAccountLayout;

/**
 * The account rows: change user name, change password, login and user info.
 */
public class ManageAccountActivity extends BaseActivity
{
	public ListView	listView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		contentLayout.removeAllViews();
		contentLayout.addView(new ManageAccountLayout(this, this));
	}
}
