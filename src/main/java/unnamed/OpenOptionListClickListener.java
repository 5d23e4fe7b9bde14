/*
 * Click handler that opens OptionListActivity from the user-info view's activity, passing the
 * isExtends and isFromUserInfo flags and, when the view's value is recognised, a HideAccount flag.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3571048.OptionListActivity;
import cn.ralrotra.client3571048.view.WeShopUserInfoView;

public final class OpenOptionListClickListener implements View.OnClickListener {
	private WeShopUserInfoView userInfoView;

	public OpenOptionListClickListener(WeShopUserInfoView userInfoView) {
		this.userInfoView = userInfoView;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(WeShopUserInfoView.getActivity(this.userInfoView), OptionListActivity.class);
		intent.putExtra("isExtends", true);
		intent.putExtra("isFromUserInfo", true);
		// HideAccount is set only for the values "1" and "0"; any other string leaves the extra
		// absent.
		if (WeShopUserInfoView.getHideAccount(this.userInfoView).equals("1"))
			intent.putExtra("HideAccount", true);
		else if (WeShopUserInfoView.getHideAccount(this.userInfoView).equals("0"))
			intent.putExtra("HideAccount", false);
		// startActivityForResult returns the outcome to this activity's onActivityResult under
		// request code 60234.
		WeShopUserInfoView.getActivity(this.userInfoView).startActivityForResult(intent, 60234);
	}
}
