/*
 * Runs on the UI handler after a successful login. It shows the server's status message in a short
 * toast, then finishes the login activity.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3571048.view.WeShopLoginView;

final class LoginSuccessRunnable
  implements Runnable
{
  LoginSuccessRunnable(LoginRequestRunnable parent, LoginResult result)
  {
	  this.parent = parent;
	  this.result = result;
  }

  public final void run()
  {
    Toast.makeText(WeShopLoginView.getActivity(parent.parent.pageView), result.status.message, Toast.LENGTH_SHORT).show();
    WeShopLoginView.getActivity(parent.parent.pageView).finish();
  }
  
  private LoginRequestRunnable parent;
  private LoginResult result;
}
