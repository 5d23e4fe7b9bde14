/*
 * Carries a bitmap fetched by a ShopDetailImageLoadRunnable to the shop image view of that task's
 * detail page; run sets it there with setImageBitmap.
 */
package unnamed;

import cn.ralrotra.client3571048.view.WeShopDetailPageView;

/**
 * Shows the loaded shop image on the detail page.
 */
final class ShopDetailImagePostRunnable implements Runnable {
	private ShopDetailImageLoadRunnable task;
	private ImageResult result;

	ShopDetailImagePostRunnable(ShopDetailImageLoadRunnable task, ImageResult result) {
		this.task = task;
		this.result = result;
	}

	@Override
	public final void run() {
		WeShopDetailPageView.getShopImage(this.task.view).setImageBitmap(this.result.bitmap);
	}
}
