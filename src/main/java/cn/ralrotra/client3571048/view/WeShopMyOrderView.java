/*
 * Shows the orders of one filter under an optional hint and refreshes them from the backend.
 * setData must run first: it stores the activity that updateOrder and reload use, fills the list,
 * and registers this view as the activity's reloader. reload fetches on a worker thread and posts
 * the answer back through the handler, which belongs to the thread that built the view. A good
 * answer reaches the list through the updater, which holds this view.
 */
package cn.ralrotra.client3571048.view;

import android.content.Context;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3571048.BaseActivity;
import unnamed.ActionCallback;
import unnamed.ApiClient;
import unnamed.OrderData;
import unnamed.WeShopOrderUpdater;

/**
 * The user's orders of one filter, under the filter's hint; a tap on an order opens its detail.
 * The reload button loads the list again.
 */
public class WeShopMyOrderView extends LinearLayout implements ActionCallback {
	private BaseActivity activity;
	private TextView hintText;
	private LinearLayout list;
	private String actionParam;
	/**
	 * Created with the view, so whatever reload posts here runs on the thread that constructed the
	 * view.
	 */
	private Handler handler = new Handler();
	private WeShopOrderUpdater updater = new WeShopOrderUpdater(this);

	public WeShopMyOrderView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		this.hintText = new TextView(context);
		this.hintText.setPadding(24, 16, 24, 16);
		this.hintText.setVisibility(GONE);
		this.list = new LinearLayout(context);
		this.list.setOrientation(VERTICAL);
		addView(this.hintText);
		addView(this.list);
	}

	public void setData(BaseActivity activity, OrderData order, String hint, String actionParam) {
		this.activity = activity;
		this.actionParam = actionParam;
		// A null hint leaves the hint as it was: hidden after construction, or showing the text of
		// an earlier call.
		if (hint != null) {
			this.hintText.setText(hint);
			this.hintText.setVisibility(VISIBLE);
		}
		updateOrder(order);
		activity.reloader = this;
	}

	public void updateOrder(OrderData order) {
		// Cleared first so a refresh replaces the rows instead of appending to them.
		this.list.removeAllViews();
		ActionRows.add(this.activity, this.list, order.orders);
	}

	/** Loads the first page again off the UI thread. */
	@Override
	public void reload() {
		new Thread() {
			@Override
			public void run() {
				OrderData order = null;
				try {
					order = ApiClient.getMyOrders(activity, actionParam, 1, 20);
				} catch (Exception e) {
					e.printStackTrace();
				}
				final OrderData loaded = order;
				handler.post(new Runnable() {
					public void run() {
						// A failed fetch leaves loaded null and passes a null status; when
						// ActionRows.failed reports a failure the list stays as it was.
						if (!ActionRows.failed(activity, loaded == null ? null : loaded.status)) {
							updater.updateOrder(loaded);
						}
					}
				});
			}
		}.start();
	}
}
