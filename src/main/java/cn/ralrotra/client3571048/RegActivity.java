/*
 * Registers a new account using the login layout. onClick builds the request URL and form body on
 * the UI thread and then starts a thread on this object. run posts the body, turns the response's
 * StatusInfo object into a LoadResult, and posts back to the handler to toast the message and
 * finish on success. url and body are fields written before the thread starts and read by it, so a
 * second tap overwrites them for the next thread.
 */
package cn.ralrotra.client3571048;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.net.URLEncoder;

import unnamed.ApiConfig;
import unnamed.HttpClient;
import unnamed.LoadResult;

/**
 * Registration, on the login form: POST /passport/UserReg?u= with the password (p=) in the body;
 * the backend's message shows and success closes the screen, the new user can then log in.
 */
public class RegActivity extends BaseActivity implements Runnable
{
	private EditText	userName;
	private EditText	password;
	private String		url;
	private String		body;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		contentLayout.removeAllViews();
		// Reuses the login layout; its OK button serves as the register button.
		View.inflate(this, R.layout.login, contentLayout);
		userName = (EditText) findViewById(R.id.etusername);
		password = (EditText) findViewById(R.id.etloginpassword);
		findViewById(R.id.tvloginok).setOnClickListener(this);
		initTitleBar(getString(R.string.title_reg), null);
	}

	@Override
	public void onClick(View view)
	{
		if (view.getId() != R.id.tvloginok)
		{
			super.onClick(view);
			return;
		}
		// The user name goes in the query string, trimmed and URL-encoded, followed by the common
		// parameters.
		url = ApiConfig.getBaseUrl(this, "") + "/passport/UserReg." + ApiConfig.pageExtension + "?u="
				+ URLEncoder.encode(userName.getText().toString().trim()) + ApiConfig.getCommonParams(this);
		// The password goes in the POST body as p=, trimmed and URL-encoded.
		body = "p=" + URLEncoder.encode(password.getText().toString().trim());
		new Thread(this).start();
	}

	/** Sends the registration off the UI thread and shows the answer on it. */
	@Override
	public void run()
	{
		LoadResult status;
		try
		{
			status = new LoadResult(HttpClient.post(this, url, body).getObject("StatusInfo"));
		}
		catch (Exception e)
		{
			// Any failure, whether from the network, parsing or a missing StatusInfo, is shown
			// with the network error message.
			status = new LoadResult();
			status.message = getString(R.string.network_error);
		}
		final LoadResult result = status;
		// The toast and finish go through handler.post, so they run on the handler's thread and
		// not on this worker thread.
		handler.post(new Runnable()
		{
			public void run()
			{
				Toast.makeText(RegActivity.this, result.message, Toast.LENGTH_SHORT).show();
				if (result.success)
				{
					finish();
				}
			}
		});
	}
}
