/*
 * Lists the user's receiver addresses through ReceiverAddressAdapter, which is given this view,
 * and reloads them with AddressPageTask when asked. The address list, its setter and the loading
 * dialog are reached through static accessors, so the adapter and the task can read and replace
 * them. The constructor registers this view as the activity's reloader.
 */
package cn.ralrotra.client3571048.view;

import android.widget.ListView;

import cn.ralrotra.client3571048.BaseActivity;
import unnamed.ActionCallback;
import unnamed.AddressPageTask;
import unnamed.LoadingDialog;
import unnamed.ReceiverAddressAdapter;
import unnamed.ReceiverAddressList;

/**
 * The user's receiver addresses: each row returns its address to the caller or opens it for
 * editing (200004). It reloads when an edit is saved (result 2) or on the reload button.
 */
public class WeShopReceiverAddressMgtView extends ListView implements ActionCallback {
	private BaseActivity activity;
	private ReceiverAddressList addressList;
	private LoadingDialog progressDialog;

	public WeShopReceiverAddressMgtView(BaseActivity activity, ReceiverAddressList addressList) {
		super(activity);
		this.activity = activity;
		this.addressList = addressList;
		this.progressDialog = LoadingDialog.create(activity);
		setAdapter(new ReceiverAddressAdapter(this, activity));
		activity.reloader = this;
	}

	@Override
	public void reload() {
		// Reloads for the activity's current action item; the task is given this view so it can
		// hand its result back.
		new AddressPageTask(this.activity, this.activity.actionItem, 0, this).execute();
	}

	public static ReceiverAddressList getAddressList(WeShopReceiverAddressMgtView view) {
		return view.addressList;
	}

	/**
	 * Returns the list it stores, so a caller can assign and use it in one expression.
	 */
	public static ReceiverAddressList setAddressList(WeShopReceiverAddressMgtView view, ReceiverAddressList addressList) {
		view.addressList = addressList;
		return addressList;
	}

	public static LoadingDialog getProgressDialog(WeShopReceiverAddressMgtView view) {
		return view.progressDialog;
	}
}
