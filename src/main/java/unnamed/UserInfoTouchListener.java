/*
 * Touch listener that gives the shop user info view pull-to-refresh on its header. During a move
 * with a negative scroll offset, it shifts the header's top margin to reveal part of it and shows
 * the refresh hint past -100. On release it either starts a refresh or hides the hint. On release
 * or an outside touch it also starts a ProgressAnimationTask from the header's visible height. An
 * ACTION_UP therefore runs both the refresh check and the animation.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import cn.ralrotra.client3571048.view.WeShopUserInfoView;

public final class UserInfoTouchListener implements View.OnTouchListener {
	private WeShopUserInfoView view;

	public UserInfoTouchListener(WeShopUserInfoView view) {
		this.view = view;
	}

	/**
	 * Releasing below an offset of -100 starts the refresh; otherwise the hint hides.
	 */
	public final boolean onTouch(View touched, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (WeShopUserInfoView.getScrollState(this.view).offset < -100) {
				WeShopUserInfoView.startRefresh(this.view);
			} else {
				WeShopUserInfoView.getRefreshHintView(this.view).setVisibility(View.GONE);
			}
		}
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) WeShopUserInfoView.getHeaderView(this.view).getLayoutParams();
		// While pulling down, the header follows half of the pulled distance
		if ((WeShopUserInfoView.getScrollState(this.view).offset < 0) && (event.getAction() == MotionEvent.ACTION_MOVE)) {
			if (WeShopUserInfoView.getScrollState(this.view).offset < -100) {
				WeShopUserInfoView.getRefreshHintView(this.view).setVisibility(View.VISIBLE);
			}
			// For example, with 150 dip equal to 300 px and an offset of -200, the margin is -(300
			// + -100) = -200, leaving 100 px of header visible. Integer division truncates, so
			// -201 / 2 gives -100.
			layoutParams.setMargins(0, -(BitmapUtil.dipToPx(WeShopUserInfoView.getActivity(this.view), 150f) + WeShopUserInfoView.getScrollState(this.view).offset / 2), 0, 0);
			WeShopUserInfoView.getHeaderView(this.view).setLayoutParams(layoutParams);
		} else if ((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_OUTSIDE)) {
			// The visible height is the header's pixel height plus its current negative top
			// margin, for example 300 + (-200) = 100. It is passed with -10 to the animation task.
			int visibleHeight = BitmapUtil.dipToPx(WeShopUserInfoView.getActivity(this.view), 150f) + ((LinearLayout.LayoutParams) WeShopUserInfoView.getHeaderView(this.view).getLayoutParams()).topMargin;
			new ProgressAnimationTask(this.view).execute(new Integer[] { visibleHeight, -10 });
		}
		// Returning false leaves the event unconsumed, so the touched view still handles it as
		// usual.
		return false;
	}
}
