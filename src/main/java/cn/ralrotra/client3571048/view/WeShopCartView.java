/*
 * Lists the cart's goods, shows a text when the list is empty, and launches a row's action on tap.
 */
package cn.ralrotra.client3571048.view;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralrotra.client3571048.BaseActivity;
import cn.ralrotra.client3571048.R;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.CartAdapter;
import unnamed.ShopCartListInfo;

/**
 * The shopping cart: one row per goods; a tap opens the goods' order confirm.
 */
public class WeShopCartView extends LinearLayout implements AdapterView.OnItemClickListener {
	private BaseActivity activity;
	private ListView listView;
	private TextView emptyText;

	public WeShopCartView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		this.emptyText = new TextView(context);
		this.emptyText.setText(R.string.cart_empty);
		// Padding is in pixels, not dp.
		this.emptyText.setPadding(24, 24, 24, 24);
		this.listView = new ListView(context);
		// ListView hides this text while its adapter has rows and shows it when there are none.
		this.listView.setEmptyView(this.emptyText);
		this.listView.setOnItemClickListener(this);
		addView(this.emptyText);
		addView(this.listView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setData(BaseActivity activity, ShopCartListInfo info) {
		this.activity = activity;
		// Each call replaces the old rows with a new adapter; activity is stored first because
		// taps use it.
		this.listView.setAdapter(new CartAdapter(activity, info.items));
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The adapter's items must be ActionItems or the cast throws; activity stays null until
		// setData.
		ActionLauncher.launch(this.activity, (ActionItem) parent.getItemAtPosition(position), null);
	}
}
