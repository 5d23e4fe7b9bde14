package unnamed;

import cn.ralrotra.client3571048.BaseActivity;
import cn.ralrotra.client3571048.MyApplication;
import cn.ralrotra.client3571048.R;
import cn.ralrotra.client3571048.view.WeShopLoginView;

import java.net.URLEncoder;

final class LoginRequestRunnable
  implements Runnable
{
  LoginRequestRunnable(LoginClickListener2 paramLoginClickListener2){
	  this.parent = paramLoginClickListener2;
  }

  public final void run()
  {
    try
    {
      BaseActivity localBaseActivity = WeShopLoginView.getActivity(this.parent.pageView);
      String str1 = WeShopLoginView.getPhoneInput(this.parent.pageView).getText().toString();
      String str2 = WeShopLoginView.getCodeInput(this.parent.pageView).getText().toString();
      // Phone and code are URL-encoded into the query string. For example: "?phone=…&code=1234".
      String str3 = new StringBuilder(String.valueOf(ApiConfig.getBaseUrl(localBaseActivity, ""))).append("/weshop/login/WsUserLoginByPhone.").toString() + ApiConfig.pageExtension + "?phone=" + URLEncoder.encode(str1) + "&code=" + URLEncoder.encode(str2) + ApiConfig.getCommonParams(localBaseActivity);
      LoginResult localLoginResponse = new LoginResult(HttpClient.request(localBaseActivity, str3, 0, true, false));
      if (localLoginResponse.status.success)
      {
        // The login string is set before the success runnable is posted, so it is already in place when
        // the activity finishes.
        ApiConfig.loginStr = localLoginResponse.loginStr;
        WeShopLoginView.getUiHandler(this.parent.pageView).post(new LoginSuccessRunnable(this, localLoginResponse));
      }
      else
      {
        WeShopLoginView.getUiHandler(this.parent.pageView).post(new LoginFailureRunnable(this, localLoginResponse));
      }
    }
    catch (Exception localException)
    {
      // An exception shows the network error; the login screen stays open.
      localException.printStackTrace();
      LoginResult localFailure = new LoginResult(new HttpResponses(null));
      localFailure.status.message = WeShopLoginView.getActivity(this.parent.pageView).getString(R.string.network_error);
      WeShopLoginView.getUiHandler(this.parent.pageView).post(new LoginFailureRunnable(this, localFailure));
    }
  }
  
  final LoginClickListener2 parent;
}
