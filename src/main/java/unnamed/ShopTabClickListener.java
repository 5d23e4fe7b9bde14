/*
 * Holds the detail page view it was built for and calls setTab on it for every click, whichever
 * view was clicked.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3571048.view.WeShopDetailPageView;

/**
 * Click handler that selects the shop tab, index 1, of the detail page.
 */
public final class ShopTabClickListener implements View.OnClickListener {
    private WeShopDetailPageView pageView;

    public ShopTabClickListener(WeShopDetailPageView pageView) {
        this.pageView = pageView;
    }


    @Override
    public final void onClick(View view) {
        this.pageView.setTab(1);
    }
}
