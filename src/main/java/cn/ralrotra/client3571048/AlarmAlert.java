/*
 * Shows one push message as a dialog. onCreate copies the six push extras (the keys BootReceiver
 * puts on its notification intent) into an AlarmInfo and shows its content with open and cancel
 * buttons handled by AlarmOpenListener and AlarmCancelListener. onResume and onPause start and
 * stop a stats session chosen by the stats_mode resource: "1" uses NdAnalytics, "2" uses
 * AlertHelper, and any other value records nothing.
 */
package cn.ralrotra.client3571048;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import com.nd.analytics.NdAnalytics;

import unnamed.AlarmCancelListener;
import unnamed.AlarmInfo;
import unnamed.AlarmOpenListener;
import unnamed.AlertHelper;

public class AlarmAlert extends Activity
{
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    MyApplication.instance.addActivity(this);
    // getExtras() returns null when the starting intent has no extras, so the reads below expect
    // the intent to come with the push bundle.
    Bundle extras =getIntent().getExtras(); 
    
		AlarmInfo alarmInfo = new AlarmInfo();
		alarmInfo.scId = extras.getInt("SCID");
		alarmInfo.softId = extras.getInt("SoftID");
		alarmInfo.newLastId = extras.getLong("NewLastID");
		alarmInfo.newContent = extras.getString("NewContent");
		alarmInfo.zhuiType = extras.getInt("ZhuiType");
		alarmInfo.zhuiId = extras.getInt("ZhuiID");
		AlertHelper.logDebug("ZhuiDebug","Alam:"+"PushType:"+0+":PushID"+0);
      // A missing key reads as 0 for the ids and null for the message, and the dialog is still
      // shown.
      new AlertDialog.Builder(AlarmAlert.this)
        .setIcon(R.drawable.icon)
        .setTitle(R.string.push_title)
        .setMessage(alarmInfo.newContent)
        .setPositiveButton(R.string.push_open,new AlarmOpenListener(AlarmAlert.this,alarmInfo))
        .setNegativeButton(R.string.cancel,new AlarmCancelListener(AlarmAlert.this))
        .show();
}
  @Override
  protected void onResume()
  {
      super.onResume();
 		if (getString(R.string.stats_mode).equals("1"))
		{
			NdAnalytics.onStartSession(this);
		}
		else if (getString(R.string.stats_mode).equals("2"))
		{
			AlertHelper.onStatsResume(this);
		}

  }
	@Override
  protected void onPause() {
 super.onPause();
			if (getString(R.string.stats_mode).equals("1"))
			{
				NdAnalytics.onStopSession(this);
			}
			else if (getString(R.string.stats_mode).equals("2"))
			{
				AlertHelper.onStatsPause(this);
			}

  }
}
