/*
 * Robolectric tests for push messages and the background check. The tests cover how a broadcast
 * push becomes a notification, filtered by the hour window and the on/off setting, and how tapping
 * it opens an AlarmAlert dialog that can hand the content to main. They also cover how boot starts
 * CheckNewService for a logged-in user, how the repeating alarm fetches new items, how
 * TuisongService turns backend messages into pushes, and how the local settings screen stores its
 * choices. The shared state is the app's default preferences file and the backend's push data and
 * request log. The helpers write preferences with commit, so the values are stored before the
 * broadcast that reads them is sent.
 */
package cn.ralrotra.client3571048;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Process;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;

import java.util.Calendar;

import cn.ralrotra.push.TuisongService;
import unnamed.ModulePage;

public class PushTest extends AppTest {
	private final Application app = RuntimeEnvironment.getApplication();

	private SharedPreferences settings() {
		// The name is the package name followed by _preferences, the default preferences file, so
		// these are the same values the settings screen and the push code read.
		return this.app.getSharedPreferences("cn.ralrotra.client3571048_preferences", Context.MODE_PRIVATE);
	}

	/** Notifications from the start hour to the end hour. */
	private void hours(int start, int end) {
		// The hours are stored as strings, the way a ListPreference stores them; hours(0, 23)
		// covers every hour of the day.
		settings().edit().putString("starttime", String.valueOf(start)).putString("endtime", String.valueOf(end)).commit();
	}

	private void push(long id, String content) throws Exception {
		// The push's NewLastID is also the notification's id, so push(7, ...) is later found as
		// notification 7.
		this.app.sendBroadcast(new Intent("android.cn.zhui.push3571048").putExtra("SCID", 1).putExtra("SoftID", 3571048)
				.putExtra("NewLastID", id).putExtra("NewContent", content).putExtra("ZhuiType", 1).putExtra("ZhuiID", 4));
		waitFor(() -> true);
	}

	private Notification notification(final int id) throws Exception {
		final NotificationManager manager = (NotificationManager) this.app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The notification may be posted after the broadcast returns, so the helper waits for the
		// id before reading it.
		waitFor(() -> shadowOf(manager).getNotification(id) != null);
		return shadowOf(manager).getNotification(id);
	}

	@Test
	public void aPushIsShownInsideTheHoursWhenNotificationsAreOn() throws Exception {
		hours(0, 23);
		settings().edit().putBoolean("vibrate", true).commit();
		push(7, "Spring sale");
		Notification shown = notification(7);
		assertEquals("Spring sale", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals("Ralrotra", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		// With vibrate on, the notification's defaults include DEFAULT_VIBRATE.
		assertTrue((shown.defaults & Notification.DEFAULT_VIBRATE) != 0);

		NotificationManager manager = (NotificationManager) this.app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The window starts and ends at the next hour, e.g. 14 to 14 when it is 13 o'clock, or 0
		// to 0 at 23, so the current hour is outside it and push 8 is not shown.
		int next = (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 1) % 24;
		hours(next, next);
		push(8, "Outside the hours");
		hours(0, 23);
		// The window is reopened and notifications are turned off instead, so push 9 is suppressed
		// by the setting alone.
		settings().edit().putBoolean("bgnotification", false).commit();
		push(9, "Notifications off");
		// Both ids are checked only after both pushes, so neither one was shown.
		assertNull(shadowOf(manager).getNotification(8));
		assertNull(shadowOf(manager).getNotification(9));
	}

	@Test
	public void theNotificationOpensThePushedContentInMain() throws Exception {
		hours(0, 23);
		push(7, "Holiday hours");
		push(8, "A later push");
		// The later push 8 leaves notification 7's intent unchanged: tapping 7 still carries id 7.
		Intent tapped = shadowOf(notification(7).contentIntent).getSavedIntent();
		AlarmAlert alert = Robolectric.buildActivity(AlarmAlert.class, tapped).setup().get();
		AlertDialog dialog = (AlertDialog) waitForDialog(null);
		assertEquals("Holiday hours", shadowOf(dialog).getMessage().toString());
		// The positive button finishes the alert and opens main with the push's NewLastID and
		// SCID.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> true);
		assertTrue(alert.isFinishing());
		Intent opened = shadowOf(alert).getNextStartedActivity();
		assertEquals(main.class.getName(), opened.getComponent().getClassName());
		assertEquals(7, opened.getLongExtra("NewLastID", 0));
		assertEquals(1, opened.getIntExtra("SCID", 0));
		// Given those extras, main starts the pushed module page, titled "Opening hours" here.
		Robolectric.buildActivity(main.class, opened).setup();
		Intent page = waitForStartedActivity();
		assertEquals("Opening hours", ((ModulePage) page.getSerializableExtra("ModulePage")).title);

		alert = Robolectric.buildActivity(AlarmAlert.class, tapped).setup().get();
		((AlertDialog) waitForDialog(dialog)).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		waitFor(() -> true);
		assertTrue(alert.isFinishing());
		assertNull(shadowOf(alert).getNextStartedActivity());
	}

	@Test
	public void theAlertReportsItsStatistics() throws Exception {
		Intent intent = new Intent(this.app, AlarmAlert.class).putExtra("NewContent", "x");
		ActivityController<AlarmAlert> alert = Robolectric.buildActivity(AlarmAlert.class, intent).setup();
		alert.pause();
		// The statistics requests are sent after the event, so the test waits for the pause
		// report; the resume report from setup must already be in the log.
		waitFor(() -> this.backend.requests.toString().contains("Event=pause&Page=AlarmAlert"));
		assertTrue(this.backend.requests.toString().contains("Event=resume&Page=AlarmAlert"));
	}

	@Test
	public void bootStartsTheCheckServiceForALoggedInUser() throws Exception {
		this.app.getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("loginstr", "ls-alice").commit();
		this.app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		waitFor(() -> true);
		// With a stored login string, boot starts the check service by its action name.
		assertEquals("cn.ralrotra.client3571048.CheckNewService", shadowOf(this.app).getNextStartedService().getAction());

		// Faking CheckNewService as already running makes the destroy broadcast start nothing and
		// leave the process alive.
		android.app.ActivityManager.RunningServiceInfo running = new android.app.ActivityManager.RunningServiceInfo();
		running.service = new android.content.ComponentName(this.app, CheckNewService.class);
		shadowOf((android.app.ActivityManager) this.app.getSystemService(Context.ACTIVITY_SERVICE))
				.setServices(java.util.Collections.singletonList(running));
		this.app.sendBroadcast(new Intent("cn.ralrotra.push.destroy"));
		waitFor(() -> true);
		assertNull(shadowOf(this.app).getNextStartedService());
		assertTrue(!ShadowProcess.wasKilled(Process.myPid()));

		// With the login string cleared, the same boot broadcast kills the app's process instead.
		this.app.getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("loginstr", "").commit();
		this.app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		waitFor(() -> true);
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void theRepeatingCheckShowsWhatIsNew() throws Exception {
		hours(0, 23);
		ConnectivityManager connectivity = (ConnectivityManager) this.app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Background data on and a connected Wi-Fi network are set first, so the check is allowed
		// to run.
		shadowOf(connectivity).setBackgroundDataSetting(true);
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		Robolectric.buildService(CheckNewService.class).create();
		ShadowAlarmManager alarms = shadowOf((AlarmManager) this.app.getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		// The default interval is 21600000 ms, i.e. 21600000 / 3600000 = 6 hours, matching the
		// settings' "Every 6 hours".
		assertEquals(21600000, alarm.interval);
		alarms.fireAlarm(alarm);
		assertEquals("New: opening hours for the holidays", notification(1).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// The check asks with LastID=0, shows the new item as notification 1, and then stores the
		// newest id, 1, as lastid.
		waitFor(() -> settings().getLong("lastid", 0) == 1);
		assertTrue(this.backend.requests.toString().contains("/push/CheckNew.json?LastID=0"));
	}

	@Test
	public void theSocketPushServiceTurnsMessagesIntoPushes() throws Exception {
		hours(0, 23);
		ServiceController<TuisongService> service = Robolectric.buildService(TuisongService.class).create();
		// On creation the service delivers the message already in push.json as notification 1.
		notification(1);
		// A message appended to the backend later still arrives as notification 2, so the service
		// keeps reading after its first message.
		this.backend.data.get("push.json").getJSONArray("messages").put(new JSONObject().put("NewLastID", 2).put("SCID", 1)
				.put("NewContent", "Pushed just now").put("ZhuiType", 1).put("ZhuiID", 4));
		assertEquals("Pushed just now", notification(2).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		service.destroy();
		// Destroying the service sends cn.ralrotra.push.destroy as the latest broadcast, the
		// action the boot test uses.
		assertEquals("cn.ralrotra.push.destroy", shadowOf(this.app).getBroadcastIntents().get(shadowOf(this.app).getBroadcastIntents().size() - 1).getAction());
	}

	@Test
	public void localSettingsShowAndStoreEachSetting() throws Exception {
		LocalSettingsActivity activity = Robolectric.buildActivity(LocalSettingsActivity.class).setup().get();
		CheckBoxPreference notifications = (CheckBoxPreference) activity.findPreference("bgnotification");
		ListPreference start = (ListPreference) activity.findPreference("starttime");
		ListPreference interval = (ListPreference) activity.findPreference("interval");
		// Each summary shows the current value: "On" for notifications, "7:00" for the start hour
		// and "Every 6 hours" for the interval.
		assertEquals("On", notifications.getSummary());
		assertEquals("7:00", start.getSummary());
		assertEquals("Every 6 hours", interval.getSummary());

		// Turning notifications off stores false and stops CheckNewService.
		notifications.getOnPreferenceChangeListener().onPreferenceChange(notifications, false);
		assertEquals("Off", notifications.getSummary());
		assertEquals(false, settings().getBoolean("bgnotification", true));
		assertEquals(CheckNewService.class.getName(), shadowOf(this.app).getNextStoppedService().getComponent().getClassName());

		start.getOnPreferenceChangeListener().onPreferenceChange(start, "9");
		assertEquals("9:00", start.getSummary());
		assertEquals("9", settings().getString("starttime", ""));

		// An interval of 3600000 ms shows as "Every hour", is stored as a string, and starts
		// CheckNewService again with the new interval.
		interval.getOnPreferenceChangeListener().onPreferenceChange(interval, "3600000");
		assertEquals("Every hour", interval.getSummary());
		assertEquals("3600000", settings().getString("interval", ""));
		assertEquals(CheckNewService.class.getName(), shadowOf(this.app).getNextStartedService().getComponent().getClassName());
	}
}
