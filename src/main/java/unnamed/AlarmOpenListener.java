/*
 * Dialog button handler that moves from the alarm alert to the main activity. It copies the
 * alarm's identifiers and new content from AlarmInfo into intent extras, starts main, and then
 * finishes the alert.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import cn.ralrotra.client3571048.AlarmAlert;
import cn.ralrotra.client3571048.main;

public final class AlarmOpenListener implements DialogInterface.OnClickListener
{
    private AlarmAlert alarmAlert;

    private AlarmInfo alarmInfo;

    public AlarmOpenListener(AlarmAlert alarmAlert, AlarmInfo alarmInfo)
    {
        this.alarmAlert = alarmAlert;
        this.alarmInfo = alarmInfo;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        Intent intent = new Intent(alarmAlert, main.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        // Keys are matched by their exact strings, so main has to read these same names. NewLastID
        // is stored as a long and the other numbers as ints.
        bundle.putInt("SCID", alarmInfo.scId);
        bundle.putInt("SoftID", alarmInfo.softId);
        bundle.putLong("NewLastID", alarmInfo.newLastId);
        bundle.putString("NewContent", alarmInfo.newContent);
        bundle.putInt("ZhuiType", alarmInfo.zhuiType);
        bundle.putInt("ZhuiID", alarmInfo.zhuiId);
        intent.putExtras(bundle);
        alarmAlert.startActivity(intent);
        alarmAlert.finish();
    }
}
