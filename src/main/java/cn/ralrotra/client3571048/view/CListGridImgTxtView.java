/*
 * A grid version of the content list, two columns per row. It uses the protected constructor, so
 * none of the list's scroll or pull listeners are set; it wires GridScrollListener and
 * GridRefreshListener instead, and after binding it replaces the activity's reloader with
 * GridReloadListener.
 */
package cn.ralrotra.client3571048.view;

import android.content.Context;
import android.widget.GridView;

import cn.ralrotra.client3571048.BaseActivity;
import unnamed.ActionItem;
import unnamed.GridRefreshListener;
import unnamed.GridReloadListener;
import unnamed.GridScrollListener;

/**
 * The content list as a grid of pictures with their titles, two a row. Each next page shows the
 * loading dialog instead of the footer.
 */
public class CListGridImgTxtView extends CListFullView {
	public CListGridImgTxtView(Context context) {
		super(context, new GridView(context));
		((GridView) getListView(this)).setNumColumns(2);
		getListView(this).setOnScrollListener(new GridScrollListener(this));
		getRefreshView(this).setOnRefreshListener(new GridRefreshListener(this));
	}

	@Override
	public CListFullView bind(BaseActivity activity, ActionItem actionItem) {
		super.bind(activity, actionItem);
		// super.bind has already set ReloadListener and started the first load; this line replaces
		// that reloader, so later reloads go through the grid's listener.
		activity.reloader = new GridReloadListener(this);
		return this;
	}
}
