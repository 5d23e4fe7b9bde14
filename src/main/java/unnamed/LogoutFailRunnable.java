/*
 * Posted by LogoutTask when logout fails or throws; it toasts the failure text and dismisses the
 * progress dialog, leaving the activity open and the login string untouched.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3571048.OptionListActivity;
import cn.ralrotra.client3571048.R;

final class LogoutFailRunnable
  implements Runnable
{
  private LogoutTask owner;

  LogoutFailRunnable(LogoutTask owner)
  {
    this.owner = owner;
  }

  @Override
  public final void run()
  {
    Toast.makeText(this.owner.owner.owner.host.activity, this.owner.owner.owner.host.activity.getString(R.string.pre_login_fail), Toast.LENGTH_SHORT).show();
    OptionListActivity.getProgressDialog(this.owner.owner.owner.host.activity).dismiss();
  }
}
