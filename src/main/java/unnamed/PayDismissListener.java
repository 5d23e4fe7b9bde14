package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3571048.PaylistActivity;

public final class PayDismissListener
  implements DialogInterface.OnClickListener
{
  private PaylistActivity activity;

  public PayDismissListener(PaylistActivity paramPaylistActivity)
  {
    this.activity = paramPaylistActivity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // Closes the dialog, then ends the activity with the action's uiControl as the result code.
    paramDialogInterface.dismiss();
    this.activity.setResult(this.activity.actionItem.uiControl);
    this.activity.finish();
  }
}
