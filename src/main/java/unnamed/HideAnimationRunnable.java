/*
 * Fades the ad image from full opacity to none over 1000 ms and sets it GONE in the same call, so
 * it stops taking layout space.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.ralrotra.client3571048.HtmlModeActivity;

public final class HideAnimationRunnable implements Runnable
{
    private HtmlModeActivity activity;

    public HideAnimationRunnable(HtmlModeActivity activity)
    {
        this.activity = activity;
    }

    public final void run()
    {
        AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
        animation.setDuration(1000L);
        HtmlModeActivity.getAdImage(this.activity).startAnimation(animation);
        HtmlModeActivity.getAdImage(this.activity).setVisibility(View.GONE);
    }
}
