/*
 * Fetches the user info again and, on success, posts a UserInfoUpdateTask to the view's handler. A
 * failed status or an exception leaves the screen as it was.
 */
package unnamed;

import cn.ralrotra.client3571048.view.WeShopUserInfoView;

final class UserInfoFetchTask
  implements Runnable
{
  final UserInfoActivityResultListener owner;

  UserInfoFetchTask(UserInfoActivityResultListener owner)
  {
    this.owner = owner;
  }

  public final void run()
  {
    try
    {
      UserInfoResult result = ApiClient.getUserInfo(WeShopUserInfoView.getActivity(this.owner.view));
      if (result.status.success)
        WeShopUserInfoView.getHandler(this.owner.view).post(new UserInfoUpdateTask(this, result));
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
