/*
 * Shows one order as its item rows followed by its action rows, built straight into this view, and
 * reloads it on request. setData shows the order and registers the view as both the activity's
 * reloader and its result listener. reload reads the query of the order shown last, so show must
 * have run before it. The fetch runs on a worker thread and the answer is shown back through the
 * handler.
 */
package cn.ralrotra.client3571048.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.LinearLayout;

import cn.ralrotra.client3571048.BaseActivity;
import unnamed.ActionCallback;
import unnamed.ActivityResultListener;
import unnamed.ApiClient;
import unnamed.OrderDetailInfo;

/**
 * One order: its lines, then the actions it offers (pay, logistics, dispute). The order loads
 * again on the reload button and when a page it opened answers 60235 (the order changed).
 */
public class WeShopOrderDetailPage extends LinearLayout implements ActionCallback, ActivityResultListener {
	private BaseActivity activity;
	private OrderDetailInfo orderDetail;
	private Handler handler = new Handler();

	public WeShopOrderDetailPage(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public void setData(BaseActivity activity, OrderDetailInfo info) {
		this.activity = activity;
		show(info);
		activity.reloader = this;
		activity.resultListener = this;
	}

	private void show(OrderDetailInfo info) {
		// Kept because reload builds its request from this order's query.
		this.orderDetail = info;
		// show replaces everything, so items and actions never stack up across reloads.
		removeAllViews();
		ActionRows.add(this.activity, this, info.items);
		ActionRows.add(this.activity, this, info.actions);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the result code is checked, so any opened page that answers 60235 triggers a
		// reload, whatever its request code.
		if (resultCode == 60235) {
			reload();
		}
	}

	/** Loads the order again off the UI thread. */
	@Override
	public void reload() {
		new Thread() {
			@Override
			public void run() {
				OrderDetailInfo info = null;
				try {
					info = ApiClient.getOrderDetail(activity, orderDetail.query);
				} catch (Exception e) {
					e.printStackTrace();
				}
				final OrderDetailInfo loaded = info;
				handler.post(new Runnable() {
					public void run() {
						// On failure the old order stays on screen and orderDetail keeps the old
						// query for the next reload.
						if (!ActionRows.failed(activity, loaded == null ? null : loaded.status)) {
							show(loaded);
						}
					}
				});
			}
		}.start();
	}
}
