/*
 * Runs on the login view's UI handler to show a failed login's status message in a short toast;
 * the login screen stays open.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3571048.view.WeShopLoginView;

final class LoginFailureRunnable
  implements Runnable
{
  LoginFailureRunnable(LoginRequestRunnable parent, LoginResult result)
  {
    this.parent = parent;
    this.result = result;
  }

  public final void run()
  {
    Toast.makeText(WeShopLoginView.getActivity(parent.parent.pageView), result.status.message, Toast.LENGTH_SHORT).show();
  }
  private LoginRequestRunnable parent;
  private LoginResult result;
}
