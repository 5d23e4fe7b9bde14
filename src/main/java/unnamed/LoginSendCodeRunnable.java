package unnamed;

import cn.ralrotra.client3571048.BaseActivity;
import cn.ralrotra.client3571048.view.WeShopLoginView;

final class LoginSendCodeRunnable
  implements Runnable
{
  LoginSendCodeRunnable(LoginSendCodeClickListener paramLoginSendCodeClickListener) {
	  parent = paramLoginSendCodeClickListener;
  }

  public final void run()
  {
    try
    {
      BaseActivity localBaseActivity = WeShopLoginView.getActivity(parent.pageView);
      String str = WeShopLoginView.getPhoneInput(parent.pageView).getText().toString();
      // The URL is base + path + extension + "?phone=" + the raw input + common params.
      StringBuilder localStringBuilder = new StringBuilder(String.valueOf(ApiConfig.getBaseUrl(localBaseActivity, ""))).append("/weshop/login/WsUserLoginSendPhoneCode.");
      String url = localStringBuilder + ApiConfig.pageExtension + "?phone=" + str + ApiConfig.getCommonParams(localBaseActivity);
      LoadResult localLoadResult = new LoadResult(HttpClient.request(localBaseActivity, url, 0, true, false).getObject("StatusInfo"));
      // Only failures are reported. Success posts nothing, since the countdown is already running.
      if (!localLoadResult.success)
      {
    	  LoginSendCodeResultRunnable microPost = new LoginSendCodeResultRunnable(this, localLoadResult);
          WeShopLoginView.getUiHandler(parent.pageView).post(microPost);
      }
      return;
    }
    catch (Exception localException)
    {
      // Exceptions are only logged. The countdown keeps running regardless.
      localException.printStackTrace();
    }
  }
  final LoginSendCodeClickListener parent;
}
