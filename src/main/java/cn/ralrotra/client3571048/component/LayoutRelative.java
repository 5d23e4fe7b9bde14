/*
 * A RelativeLayout that reports each touch to a TouchCallback before dispatching it as usual.
 * setTouchable(false) only silences the callback; the children still get the touch.
 */
package cn.ralrotra.client3571048.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import unnamed.TouchCallback;

/**
 * RelativeLayout that shows every touch it dispatches to a TouchCallback while it is touchable.
 */
public class LayoutRelative extends RelativeLayout {
	private TouchCallback touchCallback;

	/**
	 * True from the start, so the callback fires as soon as one is set.
	 */
	private boolean touchable = true;

	public LayoutRelative(Context context) {
		super(context);
	}

	public LayoutRelative(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOndispatchTouchEvent(TouchCallback callback) {
		this.touchCallback = callback;
	}

	public void setTouchable(boolean touchable) {
		this.touchable = touchable;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The callback only observes; the event always goes on to super.dispatchTouchEvent.
		if (this.touchable && this.touchCallback != null) {
			this.touchCallback.onTouch(ev);
		}
		return super.dispatchTouchEvent(ev);
	}
}
