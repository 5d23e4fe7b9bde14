package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3571048.HtmlModeActivity;

final class ControlsTouchListener
    implements View.OnTouchListener
{
    private HtmlModeSetup holder;

    ControlsTouchListener(HtmlModeSetup holder)
    {
        this.holder = holder;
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
            HtmlModeActivity.setLastTouchY(this.holder.holder.activity, (int)event.getRawY());
            HtmlModeActivity.setMoved(this.holder.holder.activity, false);
            HtmlModeActivity.setTouching(this.holder.holder.activity, true);
            break;
        case MotionEvent.ACTION_UP:
            // A tap without dragging swaps the floating layers for the toggle view
            if (!HtmlModeActivity.isMoved(this.holder.holder.activity))
            {
                // The toggle view is shown, and both layers are hidden, only if it is not already
                // visible.
                if (HtmlModeActivity.getBottomBar(this.holder.holder.activity).getVisibility() != View.VISIBLE)
                {
                    HtmlModeActivity.getBottomBar(this.holder.holder.activity).setVisibility(View.VISIBLE);

                    HtmlModeActivity.getMenuImage(this.holder.holder.activity).setVisibility(View.GONE);
                    HtmlModeActivity.getToolbar(this.holder.holder.activity).setVisibility(View.GONE);
                }
            }
            // Every release ends the touch, so a later MOVE without a new DOWN is ignored.
            HtmlModeActivity.setTouching(this.holder.holder.activity, false);
            break;
        case MotionEvent.ACTION_MOVE:
            // Drag this bar and the previous layer vertically together, kept inside the screen
            int offsetY = (int)event.getRawY() - HtmlModeActivity.getLastTouchY(this.holder.holder.activity);
            int previousLayerLeft = HtmlModeActivity.getMenuImage(this.holder.holder.activity).getLeft();
            int barLayerLeft = view.getLeft();
            int viewTop = view.getTop() + offsetY;
            int previousLayerRight = HtmlModeActivity.getMenuImage(this.holder.holder.activity).getRight();
            int barLayerRight = view.getRight();
            int viewBottom = view.getBottom() + offsetY;
            if (HtmlModeActivity.isTouching(this.holder.holder.activity))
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
                    if (viewBottom > HtmlModeActivity.getScreenHeight(this.holder.holder.activity))
                    {
                        viewBottom = HtmlModeActivity.getScreenHeight(this.holder.holder.activity);
                        viewTop = viewBottom - view.getHeight();
                    }
                    view.layout(barLayerLeft, viewTop, barLayerRight, viewBottom);
                    HtmlModeActivity.getMenuImage(this.holder.holder.activity).layout(previousLayerLeft, viewTop, previousLayerRight, viewBottom);
                    HtmlModeActivity.setLastTouchY(this.holder.holder.activity, (int)event.getRawY());
                }
            }
            break;
        }

        return bResult;
    }
}
