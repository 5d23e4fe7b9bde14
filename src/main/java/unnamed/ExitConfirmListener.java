package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3571048.MyApplication;

/**
 * Confirms exit from the HTML page.
 */
final class ExitConfirmListener
    implements DialogInterface.OnClickListener
{
    private HtmlDragTouchListener parent;

    ExitConfirmListener(HtmlDragTouchListener bTouchListener)
    {
        this.parent = bTouchListener;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        // -1 is Activity.RESULT_OK.
        this.parent.holder.holder.activity.setResult(-1);
        MyApplication.instance.exitApp();
        // Ends the process after the application's own exit, so nothing after it runs.
        System.exit(0);
    }
}
