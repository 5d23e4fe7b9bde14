/*
 * Click handler and UI callback in one object. onClick builds the edit address, and a worker
 * thread calls the backend and stores the outcome in message. The thread then posts this object to
 * the activity's handler, so run shows message as a toast. On success the trimmed new name is
 * written under "username" in the "login" preferences.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.net.URLEncoder;

import cn.ralrotra.client3571048.ChangeUsernameActivity;
import cn.ralrotra.client3571048.R;

/**
 * Sends the user name and the new one to /passport/UserNameEdit off the UI thread and shows the
 * backend's answer; on success the new name is the one kept with the login.
 */
final class ChangeUsernameClickListener implements View.OnClickListener, Runnable {
	private ChangeUsernameLayout layout;
	private EditText userName;
	private EditText newName;
	private String message;

	ChangeUsernameClickListener(ChangeUsernameLayout layout, ChangeUsernameActivity activity, EditText userName, EditText newName) {
		this.layout = layout;
		this.userName = userName;
		this.newName = newName;
	}

	@Override
	public final void onClick(View view) {
		final ChangeUsernameActivity activity = this.layout.activity;
		// Trimmed once here so that the name sent and the name saved are the same.
		final String name = this.newName.getText().toString().trim();
		// The one-argument URLEncoder.encode uses the platform default charset. Both names are
		// trimmed before encoding, and the common params are appended last.
		final String url = ApiConfig.getBaseUrl(activity, "") + "/passport/UserNameEdit." + ApiConfig.pageExtension
				+ "?UserName=" + URLEncoder.encode(this.userName.getText().toString().trim()) + "&NewUserName="
				+ URLEncoder.encode(name) + ApiConfig.getCommonParams(activity);
		new Thread() {
			@Override
			public void run() {
				try {
					LoadResult status = new LoadResult(HttpClient.request(activity, url, 0, false, true).getObject("StatusInfo"));
					if (status.success) {
						// commit writes synchronously, which is acceptable here because this runs
						// on the worker thread.
						activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("username", name).commit();
					}
					// A failed status still sets its own message, so the user sees the backend's
					// reason.
					message = status.message;
				} catch (Exception e) {
					message = activity.getString(R.string.network_error);
				}
				// Posted on every path, so the user always sees either the backend's message or
				// the network error.
				ChangeUsernameActivity.getHandler(activity).post(ChangeUsernameClickListener.this);
			}
		}.start();
	}

	/** On the UI thread: the answer. */
	@Override
	public final void run() {
		Toast.makeText(this.layout.activity, this.message, Toast.LENGTH_SHORT).show();
	}
}
