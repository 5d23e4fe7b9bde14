/*
 * Calls the logout endpoint and reads only the StatusInfo object of the reply into a LoadResult.
 * Its success flag picks LogoutSuccessRunnable or LogoutFailRunnable, posted to the activity's
 * handler so view changes happen there. LogoutClickListener starts it on its own thread.
 */
package unnamed;

import cn.ralrotra.client3571048.OptionListActivity;

final class LogoutTask
  implements Runnable
{
  final LogoutClickListener owner;

  LogoutTask(LogoutClickListener owner)
  {
    this.owner = owner;
  }

  @Override
  public final void run()
  {
    try
    {
      OptionListActivity activity = this.owner.owner.host.activity;
      String url = ApiConfig.getBaseUrl(activity, "") + "/weshop/login/WsUserLogout." + ApiConfig.pageExtension +
        "?" + ApiConfig.getCommonParams(activity);
      LoadResult result = new LoadResult(HttpClient.request(activity, url, 0, true, false). getObject("StatusInfo"));
      if (result.success) 
        this.owner.owner.host.activity.handler.post(new LogoutSuccessRunnable(this));
      else 
        this.owner.owner.host.activity.handler.post(new LogoutFailRunnable(this));
    }
    catch (Exception e)
    {
      // An exception (no answer, say) fails like a failed status.
      e.printStackTrace();
      this.owner.owner.host.activity.handler.post(new LogoutFailRunnable(this));
    }
  }
}
