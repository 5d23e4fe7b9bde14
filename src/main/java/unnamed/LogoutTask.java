package unnamed;

import cn.ralrotra.client3571048.OptionListActivity;

final class LogoutTask
  implements Runnable
{
  final LogoutClickListener owner;

  LogoutTask(LogoutClickListener paramLogoutClickListener)
  {
    this.owner = paramLogoutClickListener;
  }

  @Override
  public final void run()
  {
    try
    {
      OptionListActivity localOptionListActivity = this.owner.owner.host.activity;
      String str = ApiConfig.getBaseUrl(localOptionListActivity, "") + "/weshop/login/WsUserLogout." + ApiConfig.pageExtension +
        "?" + ApiConfig.getCommonParams(localOptionListActivity);
      // Only the StatusInfo child of the response is read. Its success flag picks which runnable
      // is posted to the handler.
      LoadResult localLoadResult = new LoadResult(HttpClient.request(localOptionListActivity, str, 0, true, false). getObject("StatusInfo"));
      if (localLoadResult.success) 
        this.owner.owner.host.activity.handler.post(new LogoutSuccessRunnable(this));
      else 
        this.owner.owner.host.activity.handler.post(new LogoutFailRunnable(this));
    }
    catch (Exception localException)
    {
      // An exception (no answer, say) fails like a failed status.
      localException.printStackTrace();
      this.owner.owner.host.activity.handler.post(new LogoutFailRunnable(this));
    }
  }
}
