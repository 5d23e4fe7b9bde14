package unnamed;

import android.view.View;

import cn.ralrotra.client3571048.view.WeShopDetailPageView;

/**
 * Click handler that selects the second tab, index 2, of the detail page.
 */
public final class SecondTabClickListener implements View.OnClickListener {
    private WeShopDetailPageView pageView;

    public SecondTabClickListener(WeShopDetailPageView pageView2) {
        this.pageView = pageView2;
    }


    @Override
    public final void onClick(View paramView) {
        this.pageView.setTab(2);
    }
}
