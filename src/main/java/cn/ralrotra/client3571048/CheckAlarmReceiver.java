/*
 * Receives the repeating alarm broadcast that CheckNewService schedules and starts a
 * NetworkCheckThread when a check is allowed. The gates run in order: background notifications
 * must be on, the AppID extra must equal this package, and the device must be online over WiFi or
 * a non-roaming mobile network with background data allowed. Only then is the current hour tested
 * against the user's inclusive start and end hours. The receiver keeps the context and a
 * NotificationManager in fields and passes itself and the context to the thread.
 */
package cn.ralrotra.client3571048;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.AlertHelper;
import unnamed.NetworkCheckThread;

// 实现周期闹钟
public class CheckAlarmReceiver extends BroadcastReceiver
{

	/**
	 * Context of the latest onReceive, used below for the connectivity and telephony services.
	 */
	private Context				context;
	public NotificationManager	notificationManager;
	public static int			count	= 0;

	@Override
	public void onReceive(Context context, Intent intent)
	{
		this.context = context;
		AlertHelper.logDebug("CheckNewService", "CheckAlarmReceiver:onReceive");
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		SharedPreferences sp = context.getSharedPreferences("cn.ralrotra.client3571048_preferences", Context.MODE_PRIVATE);
		if (!sp.getBoolean("bgnotification", context.getString(R.string.bg_notification_default).equals("1")))
		{
			return;
		}
		try
		{
			// A missing extras bundle throws inside the try and returns, just as a null AppID
			// does.
			Bundle bundle = intent.getExtras(); // 接收传递过来的消息
			String appID = bundle.getString("AppID");
			if (appID == null)
			{
				AlertHelper.logDebug("CheckNewService", "CheckAlarmReceiver:Extras:AppID:null");
				return;
			}
			if (appID != null && !appID.equals("cn.ralrotra.client3571048"))
			{
				AlertHelper.logDebug("CheckNewService", "CheckAlarmReceiver:Extras:AppID:" + appID);
				return;
			}
		}
		catch (Exception ex)
		{
			return;
		}

		int starttime = Integer.parseInt(sp.getString("starttime", "7"));
		int endtime = Integer.parseInt(sp.getString("endtime", "20"));
		AlertHelper.logDebug("CheckNewService", "starttime:" + starttime + ",endtime" + endtime);
		// Same hour rule as BootReceiver: with start 7 and end 20, hours 7 through 20 pass.
		int curHour = Integer.parseInt(new SimpleDateFormat("HH").format(new Date()));
		ConnectivityManager connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
		TelephonyManager telephonyManager = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		// 仅在 WiFi 或非漫游的移动网络下检查
		boolean connected;
		// With no active network, or with background data turned off in the system setting, no
		// check runs.
		if (networkInfo != null && connectivityManager.getBackgroundDataSetting())
		{
			int type = networkInfo.getType();
			// A mobile connection also needs a subtype above 0 (0 is TelephonyManager's unknown
			// network type) and no roaming.
			int subtype = networkInfo.getSubtype();
			if (type == ConnectivityManager.TYPE_WIFI)
			{
				connected = networkInfo.isConnected();
			}
			else if (type == ConnectivityManager.TYPE_MOBILE && subtype > 0 && !telephonyManager.isNetworkRoaming())
			{
				connected = networkInfo.isConnected();
			}
			else
			{
				connected = false;
			}
		}
		else
		{
			connected = false;
		}
		if (!connected)
		{
			AlertHelper.logDebug("CheckNewService", "Network not connect");
		}
		else if (curHour >= starttime && curHour <= endtime)
		{
			// Since connectivity is tested first, a disconnected device logs the network message
			// even outside the allowed hours.
			new NetworkCheckThread(this, context).start();
		}
		else
		{
			AlertHelper.logDebug("CheckNewService", "Time error");
		}
	}

}
