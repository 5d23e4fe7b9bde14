/*
 * Requests a verification code for the entered phone number on a background thread. It builds the
 * send-code URL from the base URL, page extension and common parameters. It then reads the
 * StatusInfo object of the response, and posts a message runnable to the UI handler only when the
 * request did not succeed.
 */
package unnamed;

import cn.ralrotra.client3571048.BaseActivity;
import cn.ralrotra.client3571048.view.WeShopLoginView;

final class LoginSendCodeRunnable
  implements Runnable
{
  LoginSendCodeRunnable(LoginSendCodeClickListener parent) {
	  this.parent = parent;
  }

  public final void run()
  {
    try
    {
      BaseActivity activity = WeShopLoginView.getActivity(parent.pageView);
      String phone = WeShopLoginView.getPhoneInput(parent.pageView).getText().toString();
      String url = ApiConfig.getBaseUrl(activity, "") + "/weshop/login/WsUserLoginSendPhoneCode." + ApiConfig.pageExtension + "?phone=" + phone + ApiConfig.getCommonParams(activity);
      LoadResult result = new LoadResult(HttpClient.request(activity, url, 0, true, false).getObject("StatusInfo"));
      if (!result.success)
      {
    	  LoginSendCodeResultRunnable failureNotice = new LoginSendCodeResultRunnable(this, result);
          WeShopLoginView.getUiHandler(parent.pageView).post(failureNotice);
      }
      return;
    }
    catch (Exception e)
    {
      // Exceptions are only printed, so no message is shown and the countdown started by the click
      // keeps running.
      e.printStackTrace();
    }
  }
  final LoginSendCodeClickListener parent;
}
