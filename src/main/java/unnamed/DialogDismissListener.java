/*
 * Dialog button handler that only dismisses the clicked dialog; the activity given to the
 * constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3571048.BaseActivity;

public final class DialogDismissListener implements DialogInterface.OnClickListener
{
    public DialogDismissListener(BaseActivity activity)
    {
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
