package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3571048.HtmlModeActivity;

final class ControlsTouchListener
    implements View.OnTouchListener
{
    private HtmlModeSetup setup;

    ControlsTouchListener(HtmlModeSetup setup)
    {
        this.setup = setup;
    }

    /**
     * Always returns false.
     */
    public final boolean onTouch(View view, MotionEvent event)
    {
        boolean  bResult = false;

        switch (event.getAction())
        {
        case MotionEvent.ACTION_DOWN:
            HtmlModeActivity.setLastTouchY(this.setup.task.activity, (int)event.getRawY());
            HtmlModeActivity.setMoved(this.setup.task.activity, false);
            HtmlModeActivity.setTouching(this.setup.task.activity, true);
            break;
        case MotionEvent.ACTION_UP:
            // A tap without dragging swaps the floating layers for the toggle view
            if (!HtmlModeActivity.isMoved(this.setup.task.activity))
            {
                // The toggle view is shown, and both layers are hidden, only if it is not already
                // visible.
                if (HtmlModeActivity.getBottomBar(this.setup.task.activity).getVisibility() != View.VISIBLE)
                {
                    HtmlModeActivity.getBottomBar(this.setup.task.activity).setVisibility(View.VISIBLE);

                    HtmlModeActivity.getMenuImage(this.setup.task.activity).setVisibility(View.GONE);
                    HtmlModeActivity.getToolbar(this.setup.task.activity).setVisibility(View.GONE);
                }
            }
            // Every release ends the touch, so a later MOVE without a new DOWN is ignored.
            HtmlModeActivity.setTouching(this.setup.task.activity, false);
            break;
        case MotionEvent.ACTION_MOVE:
            // Drag this bar and the previous layer vertically together, kept inside the screen
            int offsetY = (int)event.getRawY() - HtmlModeActivity.getLastTouchY(this.setup.task.activity);
            int previousLayerLeft = HtmlModeActivity.getMenuImage(this.setup.task.activity).getLeft();
            int barLayerLeft = view.getLeft();
            int viewTop = view.getTop() + offsetY;
            int previousLayerRight = HtmlModeActivity.getMenuImage(this.setup.task.activity).getRight();
            int barLayerRight = view.getRight();
            int viewBottom = view.getBottom() + offsetY;
            if (HtmlModeActivity.isTouching(this.setup.task.activity))
            {
                // Offsets of 5 px or less are skipped without resetting the last Y, so they add up
                // across events.
                if ((Math.abs(viewTop - view.getTop()) > 5) || (Math.abs(viewBottom - view.getBottom()) > 5))
                {                             
                    // Clamped to the range 0 to getScreenHeight with the height kept. The previous
                    // layer takes the same top and bottom so both stay aligned.
                    if (viewTop < 0)
                    {
                        viewTop = 0;
                        viewBottom = 0 + view.getHeight();
                    }
                    if (viewBottom > HtmlModeActivity.getScreenHeight(this.setup.task.activity))
                    {
                        viewBottom = HtmlModeActivity.getScreenHeight(this.setup.task.activity);
                        viewTop = viewBottom - view.getHeight();
                    }
                    view.layout(barLayerLeft, viewTop, barLayerRight, viewBottom);
                    HtmlModeActivity.getMenuImage(this.setup.task.activity).layout(previousLayerLeft, viewTop, previousLayerRight, viewBottom);
                    HtmlModeActivity.setLastTouchY(this.setup.task.activity, (int)event.getRawY());
                }
            }
            break;
        }

        return bResult;
    }
}
