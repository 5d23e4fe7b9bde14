/*
 * A TextView header that makes itself the list's touch listener and tracks a downward drag. It
 * records startY when a touch goes down or moves while the list is at its very top. On release it
 * calls onRefresh if the finger ended at least 60 dp lower. It never consumes a touch, so the list
 * scrolls as usual.
 */
package cn.ralrotra.client3571048.component;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import cn.ralrotra.client3571048.R;
import unnamed.BitmapUtil;
import unnamed.RefreshCallback;

/**
 * The line above a list or grid that gives it pull-to-refresh: a drag down of 60 dp or more with
 * the list at its top calls the refresh listener; onRefreshComplete shows the time of
 * the data.
 */
public class PullRefreshHeader extends TextView implements View.OnTouchListener {
	private AbsListView list;
	private RefreshCallback listener;
	/**
	 * -1 means no drag is being tracked.
	 */
	private float startY = -1;

	public PullRefreshHeader(Context context, AbsListView list) {
		super(context);
		this.list = list;
		// Replaces any touch listener the list already had.
		list.setOnTouchListener(this);
		setText(R.string.pull_to_refresh);
		setGravity(Gravity.CENTER);
		setTextColor(Color.GRAY);
		int padding = BitmapUtil.dipToPx(context, 6.0F);
		setPadding(padding, padding, padding, padding);
	}

	public void setOnRefreshListener(RefreshCallback listener) {
		this.listener = listener;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		int action = event.getAction();
		// The rows take the touch down; the list gets the drag once it scrolls.
		if ((action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) && this.startY < 0
				&& this.list.getFirstVisiblePosition() == 0
				&& (this.list.getChildCount() == 0 || this.list.getChildAt(0).getTop() >= 0)) {
			// Recorded only once per gesture, when the first row is at or below the top edge or
			// the list is empty. A drag that scrolls the list up to its top therefore starts
			// counting from that point.
			this.startY = event.getY();
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			if (action == MotionEvent.ACTION_UP && this.startY >= 0 && this.listener != null
					&& event.getY() - this.startY >= BitmapUtil.dipToPx(getContext(), 60.0F)) {
				// Example: at density 2 the threshold is 120 px. A drag from y 100 to a release at
				// 230 moves 130 px, which calls onRefresh. ACTION_CANCEL only resets startY.
				this.listener.onRefresh();
			}
			this.startY = -1;
		}
		// Returning false leaves the touch to the list for scrolling and clicks.
		return false;
	}

	public void onRefreshComplete(String time) {
		// The time string is shown as given.
		setText(getContext().getString(R.string.refresh_updated, time));
	}
}
