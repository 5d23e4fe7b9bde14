/*
 * Stacks two vertical containers built in code, the parcel rows above the tracking rows. setData
 * must run before any rows are built, because it stores the activity that each row and the loading
 * dialog are created with. Each parcel row gets a LogisticItemClickListener holding the whole
 * parcel list and that row's item. bindItems and showTraces empty their container first, so they
 * can be called again to redraw.
 */
package cn.ralrotra.client3571048.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.widget.LinearLayout;

import java.util.List;

import cn.ralrotra.client3571048.BaseActivity;
import unnamed.ActionItem;
import unnamed.LoadingDialog;
import unnamed.LogisticInfo;
import unnamed.LogisticItemClickListener;
import unnamed.TextLabelLayout;

/**
 * An order's logistics: its parcels, the selected one marked, and the tracking entries of the
 * selected parcel. A tap on a parcel selects it and loads its tracking.
 */
public class WeShopLogisticView extends LinearLayout {
	private BaseActivity activity;
	private LinearLayout listContainer;
	private LinearLayout traceContainer;
	private LoadingDialog loadingDialog;
	/**
	 * Created on the constructing thread, so helpers can post view changes to it through
	 * getUiHandler.
	 */
	private Handler uiHandler = new Handler();

	public WeShopLogisticView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		this.listContainer = new LinearLayout(context);
		this.listContainer.setOrientation(VERTICAL);
		this.traceContainer = new LinearLayout(context);
		this.traceContainer.setOrientation(VERTICAL);
		addView(this.listContainer);
		addView(this.traceContainer);
	}

	public void setData(BaseActivity activity, LogisticInfo info) {
		this.activity = activity;
		// The dialog is created here, not in the constructor, because it needs the activity.
		this.loadingDialog = LoadingDialog.create(activity);
		bindItems(info.items, this.listContainer);
		showTraces(info);
	}

	/** One row per parcel; the selected one on a blue ground. */
	public void bindItems(List items, LinearLayout container) {
		// Emptied first, so a redraw replaces the rows instead of adding to them.
		container.removeAllViews();
		for (int i = 0; i < items.size(); i++) {
			ActionItem item = (ActionItem) items.get(i);
			TextLabelLayout row = new TextLabelLayout(this.activity, this.activity);
			row.titleText.setText(item.title);
			// Each row's selected state and background follow the item's selected flag.
			row.setSelected(item.selected);
			row.setBackgroundColor(item.selected ? 0xffcfe3f7 : Color.TRANSPARENT);
			row.setOnClickListener(new LogisticItemClickListener(this, items, item));
			container.addView(row);
		}
	}

	/** The selected parcel's tracking entries. */
	public void showTraces(LogisticInfo info) {
		// Old tracking rows go before ActionRows adds the new ones for info.traces.
		this.traceContainer.removeAllViews();
		ActionRows.add(this.activity, this.traceContainer, info.traces);
	}

	public static BaseActivity getActivity(WeShopLogisticView view) {
		return view.activity;
	}

	public static LinearLayout getListContainer(WeShopLogisticView view) {
		return view.listContainer;
	}

	public static LoadingDialog getLoadingDialog(WeShopLogisticView view) {
		return view.loadingDialog;
	}

	public static Handler getUiHandler(WeShopLogisticView view) {
		return view.uiHandler;
	}
}
