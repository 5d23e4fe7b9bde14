package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client3571048.ManageAccountActivity;

final class ManageAccountClickListener
  implements DialogInterface.OnClickListener
{
  private ManageAccountOwner owner;

  ManageAccountClickListener(ManageAccountOwner paramManageAccountOwner)
  {
    this.owner = paramManageAccountOwner;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // Opens ManageAccountActivity from the host activity with isExtends set to true. This listener
    // does not touch the dialog.
    Intent localIntent = new Intent(this.owner.host.activity, ManageAccountActivity.class);
    localIntent.putExtra("isExtends", true);
    this.owner.host.activity.startActivity(localIntent);
  }
}
