/*
 * Has a single method, called with each MotionEvent passed on to it.
 */
package unnamed;

import android.view.MotionEvent;

/**
 * Receives every touch event that a LayoutRelative dispatches.
 */
public interface TouchCallback {
	void onTouch(MotionEvent ev);
}
