/*
 * Posted by LogoutTask after the server confirms logout. It clears the stored login string,
 * returns result code 10099 with the isFromUserInfo flag to the caller, toasts success and
 * finishes the activity.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import cn.ralrotra.client3571048.OptionListActivity;
import cn.ralrotra.client3571048.R;

final class LogoutSuccessRunnable
  implements Runnable
{
  private LogoutTask owner;

  LogoutSuccessRunnable(LogoutTask owner)
  {
    this.owner = owner;
  }

  @Override
  public final void run()
  {
    // The login string is cleared before the result is set.
    ApiConfig.loginStr = "";
    Intent intent = new Intent();
    intent.putExtra("isFromUserInfo", this.owner.owner.owner.host.activity.isFromUserInfo);
    this.owner.owner.owner.host.activity.setResult(10099, intent);
    Toast.makeText(this.owner.owner.owner.host.activity, this.owner.owner.owner.host.activity.getString(R.string.pre_login_success), Toast.LENGTH_SHORT).show();
    this.owner.owner.owner.host.activity.finish();
    // The progress dialog shown by LogoutClickListener is dismissed last, after finish has been
    // requested.
    OptionListActivity.getProgressDialog(this.owner.owner.owner.host.activity).dismiss();
  }
}
