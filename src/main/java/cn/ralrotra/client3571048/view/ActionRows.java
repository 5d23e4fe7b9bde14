/*
 * Helpers for list pages. add() appends one titled row per ActionItem to a container; only items
 * with a nonzero type launch their page when tapped. failed() shows a load's error and tells the
 * caller whether to stop.
 */
package cn.ralrotra.client3571048.view;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import cn.ralrotra.client3571048.BaseActivity;
import cn.ralrotra.client3571048.R;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.LoadResult;
import unnamed.TextLabelLayout;

/**
 * The shop pages' lines: one row per item with its title; a tap on an item that names a page
 * (a type) launches it. And the failures of their loads.
 */
final class ActionRows {
	static void add(final BaseActivity activity, ViewGroup list, ArrayList items) {
		for (int i = 0; i < items.size(); i++) {
			// Every element must be an ActionItem, or the cast throws ClassCastException.
			final ActionItem item = (ActionItem) items.get(i);
			TextLabelLayout row = new TextLabelLayout(activity, activity);
			row.titleText.setText(item.title);
			// Rows whose type is 0 get no click listener, so tapping them does nothing.
			if (item.type != 0) {
				row.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						ActionLauncher.launch(activity, item, null);
					}
				});
			}
			list.addView(row);
		}
	}

	/** Shows a load's failure (a null status: the network's); true when it failed. */
	static boolean failed(BaseActivity activity, LoadResult status) {
		if (status == null) {
			ActionLauncher.showError(activity, activity.getString(R.string.network_error), null);
		} else if (!status.success) {
			ActionLauncher.showError(activity, status.message, status);
		}
		// Callers can return early on true: the error has already been shown in both failure
		// cases.
		return status == null || !status.success;
	}
}
