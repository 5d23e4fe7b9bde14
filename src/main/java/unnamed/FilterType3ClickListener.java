/*
 * Click handler that builds a MY_ORDERS action with the parameter FilterType=3, records that
 * action type on the user-info view, and runs a MyOrderTask for the view's activity.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3571048.view.WeShopUserInfoView;

public final class FilterType3ClickListener implements View.OnClickListener {
	private WeShopUserInfoView userInfoView;

	public FilterType3ClickListener(WeShopUserInfoView userInfoView) {
		this.userInfoView = userInfoView;
	}

	@Override
	public final void onClick(View view) {
		ActionItem action = new ActionItem();
		action.type = ActionLauncher.MY_ORDERS;
		WeShopUserInfoView.setActionType(this.userInfoView, ActionLauncher.MY_ORDERS);
		// Only this query string differs between the FilterType click listeners.
		action.actionParam = "FilterType=3";
		new MyOrderTask(WeShopUserInfoView.getActivity(this.userInfoView), action, 1, null, null,
				null).execute();
	}
}
