/*
 * Sends the detail page to its tab index 2 on any click.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3571048.view.WeShopDetailPageView;

/**
 * Click handler that selects the users' pictures tab, index 2, of the detail page.
 */
public final class PicturesTabClickListener implements View.OnClickListener {
    /**
     * Holds the detail page whose tab this listener switches.
     */
    private WeShopDetailPageView pageView;

    public PicturesTabClickListener(WeShopDetailPageView pageView) {
        this.pageView = pageView;
    }


    @Override
    public final void onClick(View view) {
        this.pageView.setTab(2);
    }
}
