/*
 * Opens ManageAccountActivity from the account option's host activity when the dialog button is
 * pressed, passing isExtends as true; the current activity stays open.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client3571048.ManageAccountActivity;

final class ManageAccountClickListener
  implements DialogInterface.OnClickListener
{
  private AccountOptionListener owner;

  ManageAccountClickListener(AccountOptionListener owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    Intent intent = new Intent(this.owner.host.activity, ManageAccountActivity.class);
    intent.putExtra("isExtends", true);
    this.owner.host.activity.startActivity(intent);
  }
}
