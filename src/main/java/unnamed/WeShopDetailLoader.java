package unnamed;

import android.os.AsyncTask;
import android.os.Build;

import cn.ralrotra.client3571048.MyApplication;
import cn.ralrotra.client3571048.view.WeShopDetailPageView;

/**
 * On refresh, starts the cart count task and the detail extra task for the page.
 */
public final class WeShopDetailLoader implements RefreshCallback {
    private ItemDetail detail;
    private WeShopDetailPageView pageView;

    public WeShopDetailLoader(WeShopDetailPageView pageView, ItemDetail detail) {
        this.pageView = pageView;
        this.detail = detail;
    }


    @Override
    public final void onRefresh() {
        // The cart count is fetched only when the page has a count view and the settings show a
        // cart; the badge shows a positive count.
        if (WeShopDetailPageView.getCartCountView(this.pageView) != null && this.detail.settings.showCart) {
            WeShopDetailPageView.setCartCountTask(this.pageView, new CartCountTask(WeShopDetailPageView.getActivity(this.pageView), WeShopDetailPageView.getCartCountView(this.pageView), null, false));
            // From API 11 the task runs on the shared AsyncTask pool, in parallel instead of
            // queueing behind other tasks.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                WeShopDetailPageView.getCartCountTask(this.pageView)
                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                WeShopDetailPageView.getCartCountTask(this.pageView).execute();
            }
        }
        if (!MyApplication.extraDisabled) {
            WeShopDetailPageView.setDetailExtraTask(this.pageView, new DetailExtraTask(WeShopDetailPageView.getActivity(this.pageView)));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                WeShopDetailPageView.getDetailExtraTask(this.pageView)
                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                // Returning here keeps the serial execute below from starting the same task a
                // second time.
                return;
            }
            WeShopDetailPageView.getDetailExtraTask(this.pageView).execute();
        }
    }
}
