/*
 * Service that schedules the periodic check. On creation, if background notifications are on, it
 * reads the interval setting and sets a repeating wake-up alarm that sends CheckAlarmReceiver an
 * intent tagged with this package's AppID; onDestroy cancels that alarm. onBind hands out a
 * ServiceBinder wrapping this service.
 */
package cn.ralrotra.client3571048;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.SystemClock;

import unnamed.AlertHelper;
import unnamed.ServiceBinder;

public class CheckNewService extends Service
{

	private AlarmManager alarmManager = null;

	private PendingIntent alarmIntent = null;
	private final IBinder			binder			= new ServiceBinder(this);
	// 默认检查间隔（毫秒）
	private static long intervalMillis = 21600000;

	@Override
	public IBinder onBind(Intent intent)
	{
		AlertHelper.logDebug("CheckNewService", "service onBind");
		return binder;
	}

	@Override
	public void onCreate()
	{
		AlertHelper.logDebug("CheckNewService", "service create");
		SharedPreferences sp = getSharedPreferences("cn.ralrotra.client3571048_preferences", Context.MODE_PRIVATE);
		if (sp.getBoolean("bgnotification", getString(R.string.bg_notification_default).equals("1")))
		{
			AlertHelper.logDebug("CheckNewService", "startING");
			// The interval is stored as a string of milliseconds; the default 21600000 is 6 hours.
			// Because the field is static, a parsed value also becomes the default for any later
			// creation in the same process.
			intervalMillis = Long.parseLong(sp.getString("interval", String.valueOf(intervalMillis)));
			AlertHelper.logDebug("CheckNewService", "interval:" + intervalMillis);
			Intent intent = new Intent(CheckNewService.this, CheckAlarmReceiver.class);
			intent.putExtra("AppID", "cn.ralrotra.client3571048");
			alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
			// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so setRepeating
			// replaces an earlier alarm for it instead of adding another.
			alarmIntent = PendingIntent.getBroadcast(CheckNewService.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			// Starting at elapsedRealtime() fires the first check at once, and
			// ELAPSED_REALTIME_WAKEUP wakes the device for each later one.
			alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), intervalMillis, alarmIntent);

		}
		else
		{
			AlertHelper.logDebug("CheckNewService", "service:bgnotification false");
		}
	}

	@Override
	public void onDestroy()
	{
		AlertHelper.logDebug("CheckNewService", "onDestroy");
		// Both stay null when bgnotification was off at creation, leaving no alarm to cancel.
		if (alarmManager != null && alarmIntent != null)
		{
			alarmManager.cancel(alarmIntent);
		}

		super.onDestroy();
	}
}
