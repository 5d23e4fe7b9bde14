/*
 * Touch handler for the reader's floating tool button, sharing webviewtool_y, canscroll and
 * dragged with ContentShowView. DOWN records the start and allows dragging. MOVE drags the tool
 * and the menu together and marks the gesture as dragged. UP without a drag goes back through
 * historyback, or finishes the activity when only one page remains.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3571048.view.ContentShowView;

public final class ContentToolTouchListener implements View.OnTouchListener {
    private ContentShowView view;

    public ContentToolTouchListener(ContentShowView view) {
        this.view = view;
    }

    @Override
    @SuppressWarnings("deprecation")
	public final boolean onTouch(View tool, MotionEvent event) {
	// Other actions fall through.
	switch (event.getAction()) {
	    case MotionEvent.ACTION_DOWN:
		// Raw screen Y is used so the reference point does not shift while the view itself moves.
		view.webviewtool_y = (int) event.getRawY();
		// canscroll is true only between DOWN and UP, so MOVE events outside a gesture do nothing.
		view.canscroll = true;
		view.dragged = false;
		break;
	    case MotionEvent.ACTION_UP:
		// a tap without dragging acts as the back button
		if (!view.dragged) {
		    // More than one entry means an earlier page exists; with one entry or none, the
		    // activity is closed instead.
		    if (view.historyback.size() > 1) {
			view.back();
		    } else {
			view.context.finish();
		    }
		}
		// Reset on every release, so a new DOWN is needed before dragging again.
		view.canscroll = false;
		break;
	    case MotionEvent.ACTION_MOVE:
		// drag the tool button and the menu vertically, kept inside the screen
		int y = (int) event.getRawY();
		int left = tool.getLeft();
		// The menu keeps its own left and right edges but takes the tool's new top and bottom, so
		// the two move as one.
		int menu_left = view.menu.getLeft();
		// Both edges shift by the finger's movement since the last recorded Y.
		int top = tool.getTop() + (y - view.webviewtool_y);
		int right = tool.getRight();
		int menu_right = view.menu.getRight();
		int bottom = tool.getBottom() + (y - view.webviewtool_y);
		// Moves of 5 px or less are ignored, so dragged stays false and a release counts as a tap.
		if ((view.canscroll) && ((Math.abs(top - tool.getTop()) > 5) || (Math.abs(bottom - tool.getBottom()) > 5))) {
		    // Clamping keeps the height. Example: top -12 with height 80 becomes 0 to 80.
		    if (top < 0) {
			top = 0;
			bottom = 0 + tool.getHeight();
		    }
		    // Example: bottom 1300 with screenHeight 1280 and height 80 becomes top 1200 and
		    // bottom 1280.
		    if (bottom > view.screenHeight) {
			bottom = view.screenHeight;
			top = bottom - tool.getHeight();
		    }
		    tool.layout(left, top, right, bottom);
		    view.menu.layout(menu_left, top, menu_right, bottom);
		    // The reference Y is updated, so the next move is measured from here.
		    view.webviewtool_y = y;
		    view.dragged = true;
		}
		break;
	}
	// Returning false lets other touch handling run too.
	return false;
    }
}
