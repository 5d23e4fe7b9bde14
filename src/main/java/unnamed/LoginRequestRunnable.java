package unnamed;

import cn.ralrotra.client3571048.BaseActivity;
import cn.ralrotra.client3571048.MyApplication;
import cn.ralrotra.client3571048.R;
import cn.ralrotra.client3571048.view.WeShopLoginView;

import java.net.URLEncoder;

final class LoginRequestRunnable
  implements Runnable
{
  LoginRequestRunnable(PhoneLoginClickListener parent){
	  this.parent = parent;
  }

  public final void run()
  {
    try
    {
      BaseActivity activity = WeShopLoginView.getActivity(this.parent.pageView);
      String phone = WeShopLoginView.getPhoneInput(this.parent.pageView).getText().toString();
      String code = WeShopLoginView.getCodeInput(this.parent.pageView).getText().toString();
      // Phone and code are URL-encoded into the query string. For example: "?phone=…&code=1234".
      String url = ApiConfig.getBaseUrl(activity, "") + "/weshop/login/WsUserLoginByPhone." + ApiConfig.pageExtension + "?phone=" + URLEncoder.encode(phone) + "&code=" + URLEncoder.encode(code) + ApiConfig.getCommonParams(activity);
      LoginResult result = new LoginResult(HttpClient.request(activity, url, 0, true, false));
      if (result.status.success)
      {
        // The login string is set before the success runnable is posted, so it is already in place when
        // the activity finishes.
        ApiConfig.loginStr = result.loginStr;
        WeShopLoginView.getUiHandler(this.parent.pageView).post(new LoginSuccessRunnable(this, result));
      }
      else
      {
        WeShopLoginView.getUiHandler(this.parent.pageView).post(new LoginFailureRunnable(this, result));
      }
    }
    catch (Exception e)
    {
      // An exception shows the network error; the login screen stays open.
      e.printStackTrace();
      LoginResult failure = new LoginResult(new HttpResponses(null));
      failure.status.message = WeShopLoginView.getActivity(this.parent.pageView).getString(R.string.network_error);
      WeShopLoginView.getUiHandler(this.parent.pageView).post(new LoginFailureRunnable(this, failure));
    }
  }
  
  final PhoneLoginClickListener parent;
}
