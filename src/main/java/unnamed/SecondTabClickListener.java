package unnamed;

import android.view.View;

import cn.ralrotra.client3571048.view.WeShopDetailPageView;

/**
 * Click handler that selects the second tab, index 2, of the detail page.
 */
public final class SecondTabClickListener implements View.OnClickListener {
    private WeShopDetailPageView pageView;

    public SecondTabClickListener(WeShopDetailPageView pageView) {
        this.pageView = pageView;
    }


    @Override
    public final void onClick(View view) {
        this.pageView.setTab(2);
    }
}
