/*
 * Positive button of the exit dialog opened by HtmlDragTouchListener. It sets RESULT_OK on the
 * activity, calls exitApp on the application and then ends the process with System.exit(0).
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.ralrotra.client3571048.MyApplication;

final class ExitConfirmListener
    implements DialogInterface.OnClickListener
{
    private HtmlDragTouchListener parent;

    ExitConfirmListener(HtmlDragTouchListener parent)
    {
        this.parent = parent;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        this.parent.setup.task.activity.setResult(Activity.RESULT_OK);
        MyApplication.instance.exitApp();
        System.exit(0);
    }
}
