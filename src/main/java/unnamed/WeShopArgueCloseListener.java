/*
 * Closes the complaint screen by finishing WeShopArgueActivity without setting a result, whereas a
 * successful submit sets 60235.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3571048.WeShopArgueActivity;

public final class WeShopArgueCloseListener implements View.OnClickListener {
	private WeShopArgueActivity activity;

	public WeShopArgueCloseListener(WeShopArgueActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.finish();
	}
}
