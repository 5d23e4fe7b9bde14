/*
 * Dialog button handler for the pay list: it dismisses the dialog, returns the action item's
 * uiControl as the result code and finishes the activity.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3571048.PaylistActivity;

public final class PayDismissListener
  implements DialogInterface.OnClickListener
{
  private PaylistActivity activity;

  public PayDismissListener(PaylistActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    this.activity.setResult(this.activity.actionItem.uiControl);
    this.activity.finish();
  }
}
