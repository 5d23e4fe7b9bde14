/*
 * Drives a detail page's slideshow: it loops with three-second sleeps, scrolls the gallery and
 * keeps the current direction in the page's scrolling-back flag.
 */
package unnamed;

import cn.ralrotra.client3571048.view.WeShopDetailPageView;

public final class SlideShowRunnable implements Runnable {
    private WeShopDetailPageView pageView;

    public SlideShowRunnable(WeShopDetailPageView pageView) {
        this.pageView = pageView;
    }

    // Moves the gallery one picture every three seconds and turns around at either end, until the
    // page's screen is finishing or destroyed or the thread is interrupted.
    @Override
    public final void run() {
        // The activity is checked before the sleep and not after it, so one more scroll can happen
        // once the screen has started finishing.
        while (!WeShopDetailPageView.getActivity(this.pageView).isFinishing() && !WeShopDetailPageView.getActivity(this.pageView).isDestroyed()) {
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                return;
            }
            // The position is read before scrolling. With 4 pictures, the tick that reads position
            // 3 still calls scrollNext and also flips the flag, so the following tick scrolls
            // back.
            int position = WeShopDetailPageView.getGallery(this.pageView).getSelectedItemPosition();
            WeShopDetailPageView.setTouched(this.pageView, false);
            if (WeShopDetailPageView.isScrollingBack(this.pageView)) {
                WeShopDetailPageView.getGallery(this.pageView).scrollPrevious();
                if (position <= 0) {
                    WeShopDetailPageView.setScrollingBack(this.pageView, !WeShopDetailPageView.isScrollingBack(this.pageView));
                }
            } else {
                WeShopDetailPageView.getGallery(this.pageView).scrollNext();
                if (position >= WeShopDetailPageView.getDetail(this.pageView).product.pictures.size() - 1) {
                    WeShopDetailPageView.setScrollingBack(this.pageView, !WeShopDetailPageView.isScrollingBack(this.pageView));
                }
            }
        }
    }
}
