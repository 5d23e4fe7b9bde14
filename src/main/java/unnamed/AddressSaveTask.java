/*
 * Sends one address to the backend off the UI thread, using a loading dialog that the caller
 * supplies; the task shows it on construction and dismisses it when the call ends.
 */
package unnamed;

import android.os.AsyncTask;

import cn.ralrotra.client3571048.BaseActivity;

/**
 * Saves an edited address on the backend. On success the edit page closes with result 2, which
 * reloads the address list; a failure shows its message.
 */
public final class AddressSaveTask extends AsyncTask {
	private BaseActivity activity;
	private ReceiverAddress address;
	private LoadingDialog progressDialog;

	public AddressSaveTask(BaseActivity activity, ReceiverAddress address, LoadingDialog progressDialog) {
		this.activity = activity;
		this.address = address;
		this.progressDialog = progressDialog;
		this.progressDialog.show();
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		try {
			return ApiClient.saveAddress(this.activity, this.address);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected final void onPostExecute(Object result) {
		this.progressDialog.dismiss();
		// A null result means the request threw; a non-null one is checked for its success flag.
		LoadResult status = (LoadResult) result;
		if (status == null) {
			ActionLauncher.showError(this.activity, this.activity.getString(R.string.load_failed), null);
		} else if (!status.success) {
			ActionLauncher.showError(this.activity, status.message, status);
		} else {
			// Set before finish so that the caller's onActivityResult receives code 2.
			this.activity.setResult(2);
			this.activity.finish();
		}
	}
}
