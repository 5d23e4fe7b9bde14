/*
 * Reacts when a screen started from the user info screen returns with request 60234. A 10099
 * result flagged isFromUserInfo closes this screen. The stored action type, set by
 * UserInfoActionClickListener, decides whether the order counts or the user info are fetched
 * again.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3571048.view.WeShopUserInfoView;

public final class UserInfoActivityResultListener
  implements ActivityResultListener
{
  final WeShopUserInfoView view;

  public UserInfoActivityResultListener(WeShopUserInfoView view)
  {
    this.view = view;
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    if (requestCode == 60234)
    {
	    // No return follows the finish, so the action type checks below still run.
	    if ((resultCode == 10099) && (data != null) && (data.getBooleanExtra("isFromUserInfo", false)))
	    	WeShopUserInfoView.getActivity(this.view).finish();
	    	
	    if (WeShopUserInfoView.getActionType(this.view) == ActionLauncher.MY_ORDERS)
	    	WeShopUserInfoView.refreshOrderCount(this.view);
	
	    if (WeShopUserInfoView.getActionType(this.view) == ActionLauncher.USER_HOME)
	    	new Thread(new UserInfoFetchTask(this)).start();
    }
    
  }
}
