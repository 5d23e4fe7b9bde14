package cn.ralrotra.client3571048.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralrotra.client3571048.R;
import unnamed.BitmapUtil;

/**
 * A ListView with a pull-to-refresh header at position 0: pulled down from its top past the
 * threshold and let go, it runs refreshTask. The loaders set reachedEnd once the last page shows.
 */
public class PullRefreshListView extends ListView {
	public boolean reachedEnd;
	public Runnable refreshTask;
	private TextView header;
	private int threshold;
	private float startY = -1;

	public PullRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.threshold = BitmapUtil.dipToPx(context, 60);
		this.header = new TextView(context);
		this.header.setGravity(Gravity.CENTER);
		this.header.setText(R.string.pull_hint);
		addHeaderView(this.header, null, false);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// a pull starts only with the header in view
			this.startY = getFirstVisiblePosition() == 0 ? event.getY() : -1;
			break;
		case MotionEvent.ACTION_MOVE:
			if (this.startY >= 0) {
				int pull = Math.max(0, (int) (event.getY() - this.startY) / 2);
				this.header.setPadding(0, pull, 0, 0);
				this.header.setText(pull > this.threshold ? R.string.pull_release : R.string.pull_hint);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (event.getAction() == MotionEvent.ACTION_UP && this.header.getPaddingTop() > this.threshold
					&& this.refreshTask != null) {
				this.refreshTask.run();
			}
			this.header.setPadding(0, 0, 0, 0);
			this.header.setText(R.string.pull_hint);
			this.startY = -1;
			break;
		}
		return super.onTouchEvent(event);
	}
}
