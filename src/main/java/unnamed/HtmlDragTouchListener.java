/*
 * Touch listener for a draggable button in HTML mode. A drag moves the button and the activity's
 * toolbar up or down together. A tap goes back in the WebView history, or asks whether to exit the
 * app. The last touch Y and the touching and moved flags are kept in the activity, the same state
 * that ControlsTouchListener uses. Down resets moved, move sets moved, and up reads moved to tell
 * a tap from a drag.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3571048.HtmlModeActivity;

final class HtmlDragTouchListener
    implements View.OnTouchListener
{
    final HtmlModeSetup setup;

    HtmlDragTouchListener(HtmlModeSetup setup)
    {
        this.setup = setup;
    }

    /**
     * Raw Y is in screen coordinates, so moving the view does not skew the offset.
     */
    public final boolean onTouch(View view, MotionEvent event)
    {
        boolean bResult = false;

        switch (event.getAction())
        {
        case MotionEvent.ACTION_DOWN:
            HtmlModeActivity.setLastTouchY(this.setup.task.activity, (int)event.getRawY());
            HtmlModeActivity.setTouching(this.setup.task.activity, true);
            HtmlModeActivity.setMoved(this.setup.task.activity, false);
            break;
        case MotionEvent.ACTION_UP:
            // A tap without dragging goes back in the page history, or asks to exit
            if (!HtmlModeActivity.isMoved(this.setup.task.activity))
            {
                if (this.setup.task.activity.webView.canGoBack())
                {
                    this.setup.task.activity.webView.goBack();
                    // Only this path consumes the event; every other path returns false.
                    bResult = true;
                }
                else
                {
                    // OK exits through ExitConfirmListener. The dialog is shown only when there is
                    // no page history to go back to.
                    new AlertDialog.Builder(this.setup.task.activity).setIcon(R.drawable.icon).setTitle(R.string.notice).setMessage(R.string.web_exit_confirm).setPositiveButton(R.string.ok, new ExitConfirmListener(this)).setNegativeButton(R.string.cancel, new DownloadCancelListener(this)).show();
                }
            }
            else
            {
                // After a drag, touching is cleared, so later move events do not shift the views
                // until the next down sets it again.
                HtmlModeActivity.setTouching(this.setup.task.activity, false);
            }
            break;
        case MotionEvent.ACTION_MOVE:
            // Drag this button and the bar layer vertically together, kept inside the screen
            int offsetY = (int)event.getRawY() - HtmlModeActivity.getLastTouchY(this.setup.task.activity);
            // Only the top and bottom change; each view keeps its own left and right, so a drag is
            // vertical only.
            int previousLayerLeft = view.getLeft();
            int barLayerLeft = HtmlModeActivity.getToolbar(this.setup.task.activity).getLeft();

            int viewTop = view.getTop() + offsetY;
            int viewRight = view.getRight();
            int barLayerRight = HtmlModeActivity.getToolbar(this.setup.task.activity).getRight();
            int viewBottom = view.getBottom() + offsetY;

            if (HtmlModeActivity.isTouching(this.setup.task.activity))
            {
                // Both tests equal the absolute offset. Example: last Y 300, raw Y 304 gives an
                // offset of 4, so nothing moves and last Y stays 300. At raw Y 307 the offset is
                // 7, so both views move 7 pixels down and last Y becomes 307.
                if ((Math.abs(viewTop - view.getTop()) > 5) || (Math.abs(viewBottom - view.getBottom()) > 5))
                {
                    // The clamps keep the height: the top is pinned at 0, or the bottom at
                    // getScreenHeight, and the other edge is derived from it.
                    if (viewTop < 0)
                    {
                        viewTop = 0;
                        viewBottom = 0 + view.getHeight();
                    }
                    // Example: screen height 800, view height 100, new bottom 830. The bottom
                    // becomes 800 and the top 700.
                    if (viewBottom > HtmlModeActivity.getScreenHeight(this.setup.task.activity))
                    {
                        viewBottom = HtmlModeActivity.getScreenHeight(this.setup.task.activity);
                        viewTop = viewBottom - view.getHeight();
                    }
                    view.layout(previousLayerLeft, viewTop, viewRight, viewBottom);
                    // The toolbar takes the button's clamped top and bottom, so the two stay
                    // level.
                    HtmlModeActivity.getToolbar(this.setup.task.activity).layout(barLayerLeft, viewTop, barLayerRight, viewBottom);

                    // Last Y is updated only after a real move, so small offsets add up until one
                    // passes 5.
                    HtmlModeActivity.setLastTouchY(this.setup.task.activity, (int)event.getRawY());
                    // A set moved flag makes the next up event skip the back or exit action.
                    HtmlModeActivity.setMoved(this.setup.task.activity, true);
                }
            }
            break;
        }

        return bResult;
    }
}
