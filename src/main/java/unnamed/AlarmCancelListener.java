/*
 * Dialog button handler that closes the alarm alert by finishing its activity; the dialog and the
 * clicked button index are ignored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3571048.AlarmAlert;

public final class AlarmCancelListener implements DialogInterface.OnClickListener
{
    private AlarmAlert alarmAlert;

    public AlarmCancelListener(AlarmAlert alarmAlert)
    {
        this.alarmAlert = alarmAlert;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        alarmAlert.finish();
    }
}
