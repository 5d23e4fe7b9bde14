/*
 * Turns a push broadcast into a status-bar notification and, on boot or the destroy action,
 * decides whether the background checker runs. A push is dropped outside the user's hour window or
 * when background notifications are off; otherwise its six extras are copied into an AlarmInfo and
 * onto an intent for AlarmAlert, which the notification opens. The restart path needs both the
 * bgnotification setting and a saved login string, and calls exitProcess without either. With a
 * login it stores the string in ApiConfig.loginStr and starts the http or socket service named by
 * the transport resource, unless that service is already running.
 */
package cn.ralrotra.client3571048;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.AlarmInfo;
import unnamed.AlertHelper;
import unnamed.ApiConfig;

/**
 * Handles three broadcasts. The app's own push action (the prefix plus a string resource) shows a
 * notification. Boot completion and "cn.ralrotra.push.destroy" restart the background checker if the
 * user allows it.
 */
public class BootReceiver extends BroadcastReceiver {
	/**
	 * Fetched on the first push this receiver instance handles and reused after that.
	 */
	private NotificationManager notificationManager;

	@Override
	public void onReceive(Context context, Intent intent) { 
    	AlertHelper.logDebug("TuisongService","in BootReceivce");
    	AlertHelper.logDebug("TuisongService","android.cn.zhui.push"+context.getString(R.string.push_suffix));
		AlertHelper.logDebug("TuisongService","intent.getAction() = "+intent.getAction());
		// The push action is the fixed prefix joined to the push_suffix resource, the same string
		// the debug line above logs.
		if (intent.getAction().equals("android.cn.zhui.push"+context.getString(R.string.push_suffix))) {
	    	if (notificationManager == null) {
				notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			}
			SharedPreferences sharedPreferences = context.getSharedPreferences("cn.ralrotra.client3571048_preferences", Context.MODE_PRIVATE);
			// Hours are stored as strings in the settings file, defaulting to 7 and 20; a
			// non-numeric value makes parseInt throw NumberFormatException.
			int starttime = Integer.parseInt(sharedPreferences.getString("starttime", "7"));
			int endtime = Integer.parseInt(sharedPreferences.getString("endtime", "20"));
			boolean vibrate = sharedPreferences.getBoolean("vibrate", false);
			SimpleDateFormat formatter = new SimpleDateFormat("HH");
			String dateString = formatter.format(new Date());
			int curHour = Integer.parseInt(dateString);
			// Both bounds are inclusive: with the defaults, a push at 20:59 (hour 20) is shown,
			// while one at 21:00 or 06:59 is dropped.
			if (curHour < starttime || curHour > endtime) {
				return; // 非消息时间
			}
			// The bgnotification default comes from the bg_notification_default resource and is
			// true only when that string is "1"; the restart branch below, CheckAlarmReceiver and
			// CheckNewService use the same default.
			if (!sharedPreferences.getBoolean("bgnotification", context.getString(R.string.bg_notification_default).equals("1"))) {
				return; // 后台不显示推送
			}
			Bundle bundle = intent.getExtras();
			// A push without extras shows nothing.
			if (bundle != null) {
				AlarmInfo alarmInfo = new AlarmInfo();
				alarmInfo.scId = bundle.getInt("SCID");
				alarmInfo.softId = bundle.getInt("SoftID");
				alarmInfo.newLastId = bundle.getLong("NewLastID");
				alarmInfo.newContent = bundle.getString("NewContent");
				alarmInfo.zhuiType = bundle.getInt("ZhuiType");
				alarmInfo.zhuiId = bundle.getInt("ZhuiID");
				Notification notification = new Notification(R.drawable.icon, context.getString(R.string.push_ticker), System.currentTimeMillis());//显示在状态栏

				// 声音提示
				if (vibrate) {
					// DEFAULT_ALL adds vibration and lights to the sound; without the vibrate
					// setting only the sound plays.
					notification.defaults = Notification.DEFAULT_ALL;
				} else {
					notification.defaults = Notification.DEFAULT_SOUND;
				}
				notification.flags |= Notification.FLAG_AUTO_CANCEL; // 点击后消除

				// 创建打开PendingIntent
				Intent noticeIntent = new Intent(context, AlarmAlert.class);
				Bundle noticeExtras = new Bundle();
				noticeExtras.putInt("SCID", alarmInfo.scId);
				noticeExtras.putInt("SoftID", alarmInfo.softId);
				noticeExtras.putLong("NewLastID", alarmInfo.newLastId);
				noticeExtras.putString("NewContent", alarmInfo.newContent);
				noticeExtras.putInt("ZhuiType", alarmInfo.zhuiType);
				noticeExtras.putInt("ZhuiID", alarmInfo.zhuiId);
				noticeIntent.putExtras(noticeExtras);
				// NEW_TASK is needed to start an activity from a receiver's context; CLEAR_TOP
				// clears any activities above an existing AlarmAlert in that task.
				noticeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// One request code per push, so each notification keeps its own PendingIntent and
				// opens its own content.
				PendingIntent contentIntent = PendingIntent.getActivity(context, (int) alarmInfo.newLastId, noticeIntent, PendingIntent.FLAG_UPDATE_CURRENT);
				// 填充pendingIntent
				notification = Notification.Builder.recoverBuilder(context, notification).setContentTitle(context.getString(R.string.app_name)).setContentText(alarmInfo.newContent).setContentIntent(contentIntent).build();

				// 确保所有通知fire,using different id every time
				notificationManager.notify((int) alarmInfo.newLastId, notification);
			}
		} else if (intent.getAction().equals("android.intent.action.BOOT_COMPLETED") || intent.getAction().equals("cn.ralrotra.push.destroy")) {
			AlertHelper.logDebug("CheckNewService", "program start");
			SharedPreferences sharedPreferences = context.getSharedPreferences("cn.ralrotra.client3571048_preferences", Context.MODE_PRIVATE);

			SharedPreferences loginPreferences = context.getSharedPreferences("login", Context.MODE_PRIVATE);
			if (sharedPreferences.getBoolean("bgnotification",context.getString(R.string.bg_notification_default).equals("1"))) {
				String loginstr = loginPreferences.getString("loginstr", "");
				// An empty login string means no user has logged in, so there is nothing to check
				// and the process exits.
				if (loginstr.equals("")) {
					AlertHelper.logDebug("CheckNewService", "user has no login");
					MyApplication.instance.exitProcess();

				} else {
					AlertHelper.logDebug("CheckNewService", "user has login");
					// The saved login is placed in ApiConfig before either service is started.
					ApiConfig.loginStr = loginstr;
					// The transport resource picks the service: "http" starts CheckNewService and
					// "socket" starts TuisongService, each only when main.isServiceRunning reports
					// it is not running; any other value starts neither.
					if (context.getString(R.string.transport).equals("http") && !main.isServiceRunning(context, "cn.ralrotra.client3571048.CheckNewService")) {
						Intent startIntent = new Intent("cn.ralrotra.client3571048.CheckNewService");
						// setPackage limits the implicit action intent to this app's own package.
						startIntent.setPackage(context.getPackageName());
						context.startService(startIntent);
					}
					if (context.getString(R.string.transport).equals("socket") && !main.isServiceRunning(context, "cn.ralrotra.push.TuisongService")) {
						Intent startIntent = new Intent("cn.ralrotra.push.TuisongService");
						startIntent.setPackage(context.getPackageName());
						context.startService(startIntent);
					}
				}
			} else {
				AlertHelper.logDebug("CheckNewService", "bgnotification is false");
				MyApplication.instance.exitProcess();
			}
		}
	}
}
