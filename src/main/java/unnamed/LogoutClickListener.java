/*
 * Confirms logout: the progress dialog is shown first, then LogoutTask runs on a new thread, and
 * the runnables it posts dismiss the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3571048.OptionListActivity;

final class LogoutClickListener
  implements DialogInterface.OnClickListener
{
  final LogoutOptionListener owner;

  LogoutClickListener(LogoutOptionListener owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    OptionListActivity.getProgressDialog(this.owner.host.activity).show();
    new Thread(new LogoutTask(this)).start();
  }
}
