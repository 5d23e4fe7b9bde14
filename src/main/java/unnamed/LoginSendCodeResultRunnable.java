/*
 * Posted to the UI handler when sending the code fails, and shows the result's message through the
 * login view's message helper.
 */
package unnamed;

import cn.ralrotra.client3571048.view.WeShopLoginView;

final class LoginSendCodeResultRunnable
  implements Runnable
{
  LoginSendCodeResultRunnable(LoginSendCodeRunnable runnable, LoadResult result)
  {
	  this.runnable = runnable;
    this.result = result;
  }

  public final void run()
  {
		WeShopLoginView.showMessage(runnable.parent.pageView, WeShopLoginView.getActivity(runnable.parent.pageView), result.message);
  }
  private LoadResult result;
  private LoginSendCodeRunnable runnable;
}
