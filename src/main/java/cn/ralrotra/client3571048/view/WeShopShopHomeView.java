/*
 * Shows a shop's goods in a list, two goods per row. The constructor installs an empty adapter,
 * registers the view as the reloader and starts the first load at once. reload runs
 * ShopHomeRefreshTask on a new thread. refresh fetches with the action's param and posts to the
 * handler, which pairs the goods and swaps them into the adapter.
 */
package cn.ralrotra.client3571048.view;

import android.os.Handler;
import android.widget.ListView;

import java.util.ArrayList;

import cn.ralrotra.client3571048.BaseActivity;
import unnamed.ActionCallback;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.CouponListInfo;
import unnamed.ShopHomeAdapter;
import unnamed.ShopHomeItemPair;
import unnamed.ShopHomeRefreshTask;
import unnamed.ShopItem;

/**
 * A shop's home (200010): the goods of the shop its action names ("&shopId=N"), two a row. It loads
 * itself, and again with the reload button.
 */
public class WeShopShopHomeView extends ListView implements ActionCallback {
	private BaseActivity activity;
	private ActionItem item;
	private ShopHomeAdapter adapter;
	private Handler handler = new Handler();

	public WeShopShopHomeView(BaseActivity activity, ActionItem item) {
		super(activity);
		this.activity = activity;
		this.item = item;
		// Starts empty so the list has an adapter before the first load answers.
		this.adapter = new ShopHomeAdapter(this, activity, new ArrayList());
		setAdapter(this.adapter);
		activity.reloader = this;
		reload();
	}

	@Override
	public void reload() {
		new Thread(new ShopHomeRefreshTask(this)).start();
	}

	/** Loads the goods (off the UI thread) and shows them, or the failure. */
	public static void refresh(final WeShopShopHomeView view) {
		CouponListInfo goods = null;
		try {
			goods = ApiClient.getShopHome(view.activity, view.item.actionParam);
		} catch (Exception e) {
			e.printStackTrace();
		}
		final CouponListInfo loaded = goods;
		view.handler.post(new Runnable() {
			public void run() {
				// A failed fetch passes a null status; when ActionRows.failed reports a failure
				// the rows stay as they were.
				if (ActionRows.failed(view.activity, loaded == null ? null : loaded.status)) {
					return;
				}
				ArrayList rows = new ArrayList();
				// Steps by two, one row per pair; for example five goods give rows (0,1), (2,3)
				// and (4, null), with the odd last good alone.
				for (int i = 0; i < loaded.items.size(); i += 2) {
					ShopHomeItemPair pair = new ShopHomeItemPair(view);
					pair.first = (ShopItem) loaded.items.get(i);
					pair.second = i + 1 < loaded.items.size() ? (ShopItem) loaded.items.get(i + 1) : null;
					rows.add(pair);
				}
				view.adapter.setItems(rows);
				// Tells the list its data changed so it redraws with the new pairs.
				view.adapter.notifyDataSetChanged();
			}
		});
	}

	/** The grid's width: the screen's. */
	public static int getContentWidth(WeShopShopHomeView view) {
		return view.activity.screenWidth;
	}
}
