/*
 * Fetches one of two lists off the UI thread, chosen by the action type. Back on the UI thread, it
 * either refreshes an existing address view or opens BaseActivity carrying the action and the
 * list. The constructor shows the loading dialog at once and onPostExecute always dismisses it, so
 * every task that is built must also be executed. doInBackground records the response status and
 * the intent extra key in fields that onPostExecute reads afterwards.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.BaseAdapter;

import cn.ralrotra.client3571048.BaseActivity;
import cn.ralrotra.client3571048.view.WeShopReceiverAddressMgtView;

import java.io.Serializable;

/**
 * Loads an address page's data in the background: the provinces for the city picker (200005, level
 * 0) or the user's receiver addresses. Then it starts the page (mode 0, or 1 for a result), or
 * shows the addresses again in the page that reloads.
 */
public final class AddressPageTask extends AsyncTask {
	private Activity activity;
	private ActionItem item;
	private int mode;
	private WeShopReceiverAddressMgtView view;
	private LoadingDialog progressDialog;
	private LoadResult status;
	private String extra;

	public AddressPageTask(Context context, ActionItem item, int mode, WeShopReceiverAddressMgtView view) {
		// Throws ClassCastException unless the given context is an Activity.
		this.activity = (Activity) context;
		this.item = item;
		this.mode = mode;
		this.view = view;
		this.progressDialog = LoadingDialog.create(context);
		this.progressDialog.show();
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		try {
			if (this.item.type == 200005) {
				CityListResult cities = ApiClient.getCityList(this.activity, 0L);
				this.status = cities.status;
				// The intent extra key under which the opened page receives the list.
				this.extra = "cityListInfo";
				return cities;
			}
			ReceiverAddressList addresses = ApiClient.getAddressList(this.activity);
			this.status = addresses.status;
			this.extra = "ReceiverAddressList";
			return addresses;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected final void onPostExecute(Object result) {
		this.progressDialog.dismiss();
		// Checked first because status is never set when the request threw, so reading it then
		// would fail.
		if (result == null) {
			ActionLauncher.showError(this.activity, this.activity.getString(R.string.load_failed), null);
		} else if (!this.status.success) {
			ActionLauncher.showError(this.activity, this.status.message, this.status);
		} else if (this.view != null) {
			WeShopReceiverAddressMgtView.setAddressList(this.view, (ReceiverAddressList) result);
			((BaseAdapter) this.view.getAdapter()).notifyDataSetChanged();
		} else {
			Intent intent = new Intent(this.activity, BaseActivity.class);
			intent.putExtra("ActionItem", this.item);
			intent.putExtra(this.extra, (Serializable) result);
			// Mode 1 starts the page for a result with request code 60234; any other mode starts
			// it plainly.
			if (this.mode == 1) {
				this.activity.startActivityForResult(intent, 60234);
			} else {
				this.activity.startActivity(intent);
			}
		}
	}
}
