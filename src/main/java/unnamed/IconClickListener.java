/*
 * Click listener for the ad image. If the task's item list is not empty, it launches the first
 * item through ActionLauncher, cancels the pending hide-ad callback and hides the ad at once. An
 * empty list makes the click do nothing.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3571048.HtmlModeActivity;

final class IconClickListener implements View.OnClickListener
{
    private IconLoadTask task;

    IconClickListener(IconLoadTask task)
    {
        this.task = task;
    }

    public final void onClick(View view)
    {
        if (this.task.items.size() > 0)
        {
            ActionItem item = (ActionItem)this.task.items.get(0);
            ActionLauncher.launch(this.task.activity, item, null);
            this.task.activity.handler.removeCallbacks(HtmlModeActivity.getHideAdTask(this.task.activity));
            HtmlModeActivity.getAdImage(this.task.activity).setVisibility(View.GONE);
        }
    }
}
