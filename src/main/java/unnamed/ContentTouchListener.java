/*
 * Touch listener for the HTML page content. When the floating bar mode is on and the bottom bar is
 * showing, any touch hides the bottom bar and brings back the menu image and toolbar. On down or
 * up it gives the view focus if it lacks focus.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3571048.HtmlModeActivity;

final class ContentTouchListener
    implements View.OnTouchListener
{
    private HtmlModeSetup setup;

    ContentTouchListener(HtmlModeSetup setup)
    {
        this.setup = setup;
    }

    public final boolean onTouch(View view, MotionEvent event)
    {
        boolean bResult = false;

        if (this.setup.task.activity.webModeInfo.floatingBarEnabled &&
            (HtmlModeActivity.getBottomBar(this.setup.task.activity).getVisibility() == View.VISIBLE))
        {
            HtmlModeActivity.getBottomBar(this.setup.task.activity).setVisibility(View.GONE);
            HtmlModeActivity.getMenuImage(this.setup.task.activity).setVisibility(View.VISIBLE);
            HtmlModeActivity.getToolbar(this.setup.task.activity).setVisibility(View.VISIBLE);
        }

        switch (event.getAction())
        {
        case MotionEvent.ACTION_DOWN:
        case MotionEvent.ACTION_UP:
            if (!view.hasFocus())
            {
                view.requestFocus();
            }
            break;
        }

        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return bResult;
    }
}
