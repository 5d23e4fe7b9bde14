package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3571048.HtmlModeActivity;

/**
 * Any touch on the content restores the floating layers if the bar is enabled and the toggle view
 * is showing. This is the reverse of the tap in ControlsTouchListener.
 */
final class ContentTouchListener
    implements View.OnTouchListener
{
    private HtmlModeSetup holder;

    ContentTouchListener(HtmlModeSetup holder)
    {
        this.holder = holder;
    }

    public final boolean onTouch(View view, MotionEvent event)
    {
        boolean bResult = false;

        if (this.holder.holder.activity.webModeInfo.floatingBarEnabled &&
            (HtmlModeActivity.getBottomBar(this.holder.holder.activity).getVisibility() == View.VISIBLE))
        {
            HtmlModeActivity.getBottomBar(this.holder.holder.activity).setVisibility(View.GONE);
            HtmlModeActivity.getMenuImage(this.holder.holder.activity).setVisibility(View.VISIBLE);
            HtmlModeActivity.getToolbar(this.holder.holder.activity).setVisibility(View.VISIBLE);
        }

        // DOWN and UP request focus so the content can take keyboard input.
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

        // false lets the view's own touch handling, such as scrolling and links, still run.
        return bResult;
    }
}
