package unnamed;

import android.content.Context;

import cn.ralrotra.client3571048.view.WeShopUserInfoView;

final class UserInfoFetchTask
  implements Runnable
{
  final UserInfoActivityResultListener owner;

  UserInfoFetchTask(UserInfoActivityResultListener paramUserInfoActivityResultListener)
  {
    this.owner = paramUserInfoActivityResultListener;
  }

  /**
   * Runs off the main thread, and only a successful result is posted to the view's handler. A
   * failed status is dropped and exceptions are only printed.
   */
  public final void run()
  {
    try
    {
      UserInfoResult localUserInfoResult = ApiClient.getUserInfo((Context) WeShopUserInfoView.getActivity(this.owner.view));
      if (localUserInfoResult.status.success)
        WeShopUserInfoView.getHandler(this.owner.view).post(new UserInfoUpdateTask(this, localUserInfoResult));
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
