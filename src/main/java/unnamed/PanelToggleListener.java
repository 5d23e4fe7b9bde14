/*
 * Toggles a detail page's panel on click and ignores clicks while a PanelAnimationTask is running.
 * Opening makes the panel visible first, then animates over its height with step 15, which also
 * triggers the bounce. Closing animates with step -22 and leaves hiding the panel to the task. The
 * arrow is turned with View.setRotation, which exists only from API 11, so older devices skip that
 * step.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import cn.ralrotra.client3571048.view.WeShopDetailPageView;

public final class PanelToggleListener implements View.OnClickListener {
    private WeShopDetailPageView pageView;

    public PanelToggleListener(WeShopDetailPageView pageView) {
        this.pageView = pageView;
    }

    @Override
    public final void onClick(View view) {
        if (!WeShopDetailPageView.isAnimating(this.pageView)) {
            if (WeShopDetailPageView.isPanelHidden(this.pageView).booleanValue()) {
                WeShopDetailPageView.getPanel(this.pageView).setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    WeShopDetailPageView.getArrowView(this.pageView).setRotation(180.0F);
                }
                new PanelAnimationTask(this.pageView).execute(new Integer[]{Integer.valueOf(Math.abs(WeShopDetailPageView.getPanel(this.pageView)
                        .getHeight())), Integer.valueOf(15)});
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                WeShopDetailPageView.getArrowView(this.pageView).setRotation(360.0F);
            }

                new PanelAnimationTask(this.pageView).execute(new Integer[]{Integer.valueOf(Math.abs(WeShopDetailPageView.getPanel(this.pageView)
                        .getHeight())), Integer.valueOf(-22)});
        }
    }
}
