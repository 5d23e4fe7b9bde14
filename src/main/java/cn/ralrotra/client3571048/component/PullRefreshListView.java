/*
 * A ListView that listens to its own scrolling and passes each onScroll on to a
 * ListScrollListener. It also carries the public reachedEnd flag, which paging code sets and
 * reads.
 */
package cn.ralrotra.client3571048.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

import unnamed.ListScrollListener;

/**
 * The list of the paged list pages: it tells a ListScrollListener of each scroll, and knows when
 * its last page is shown. PullRefreshHeader gives it pull-to-refresh.
 */
public class PullRefreshListView extends ListView implements AbsListView.OnScrollListener {
	/** The last page is shown: no further page is asked for. */
	public boolean reachedEnd;

	private ListScrollListener scrollListener;

	public PullRefreshListView(Context context) {
		super(context);
		// Registers itself in both constructors. A later setOnScrollListener call on the list
		// replaces this, and the ListScrollListener then gets no calls.
		setOnScrollListener(this);
	}

	public PullRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnScrollListener(this);
	}

	public void setOnListScroll(ListScrollListener listener) {
		this.scrollListener = listener;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisible, int visibleCount, int totalCount) {
		if (this.scrollListener != null) {
			// Passes the positions as ListView reports them, and those include header views.
			this.scrollListener.onScroll(firstVisible, visibleCount, totalCount);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
