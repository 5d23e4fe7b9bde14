/*
 * Shows and edits the push settings on a PreferenceActivity built from R.xml.local_settings. Each
 * preference is loaded from the app's default preference file with its own default value, given a
 * summary that shows that value, and handed to a listener that reacts to changes. The interval
 * entry and value arrays are loaded once into public fields.
 */
package cn.ralrotra.client3571048;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;

import unnamed.BackgroundNotificationPreferenceListener;
import unnamed.EndTimePreferenceListener;
import unnamed.IntervalPreferenceListener;
import unnamed.StartTimePreferenceListener;
import unnamed.VibratePreferenceListener;

/**
 * Local settings of the pushes: background notifications, vibrate, the hours and the check
 * interval, each with its current value as summary.
 */
public class LocalSettingsActivity extends PreferenceActivity
{
	/**
	 * Display texts of the interval choices; intervalValues holds the stored values in the same
	 * order.
	 */
	public String[]	intervalEntries;
	public String[]	intervalValues;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.local_settings);
		intervalEntries = getResources().getStringArray(R.array.interval_entries);
		intervalValues = getResources().getStringArray(R.array.interval_values);
		// The preferences shown here are read from this named file under each key.
		SharedPreferences sp = getSharedPreferences("cn.ralrotra.client3571048_preferences", Context.MODE_PRIVATE);

		CheckBoxPreference bgnotification = (CheckBoxPreference) findPreference("bgnotification");
		// With nothing stored yet, the default is true only when the bg_notification_default
		// resource is exactly "1".
		bgnotification.setChecked(sp.getBoolean("bgnotification", getString(R.string.bg_notification_default).equals("1")));
		bgnotification.setSummary(bgnotification.isChecked() ? R.string.bgNotificateOn : R.string.bgNotificateOff);
		bgnotification.setOnPreferenceChangeListener(new BackgroundNotificationPreferenceListener(this, bgnotification));

		CheckBoxPreference vibrate = (CheckBoxPreference) findPreference("vibrate");
		vibrate.setChecked(sp.getBoolean("vibrate", false));
		// The vibrate summary reuses the same on/off strings as background notifications.
		vibrate.setSummary(vibrate.isChecked() ? R.string.bgNotificateOn : R.string.bgNotificateOff);
		vibrate.setOnPreferenceChangeListener(new VibratePreferenceListener(this, vibrate));

		ListPreference starttime = (ListPreference) findPreference("starttime");
		starttime.setValue(sp.getString("starttime", "7"));
		// The summary is the stored hour followed by a fixed suffix string. For example, the
		// default "7" gives "7" plus startAutoUpdateSpan.
		starttime.setSummary(starttime.getValue() + getString(R.string.startAutoUpdateSpan));
		starttime.setOnPreferenceChangeListener(new StartTimePreferenceListener(this, starttime));

		ListPreference endtime = (ListPreference) findPreference("endtime");
		endtime.setValue(sp.getString("endtime", "20"));
		endtime.setSummary(endtime.getValue() + getString(R.string.startAutoUpdateSpan));
		endtime.setOnPreferenceChangeListener(new EndTimePreferenceListener(this, endtime));

		ListPreference interval = (ListPreference) findPreference("interval");
		interval.setValue(sp.getString("interval", "21600000"));
		// getEntry finds the display text whose position in the values array matches the stored
		// value; a value that is not in the array gives a null summary.
		interval.setSummary(interval.getEntry());
		interval.setOnPreferenceChangeListener(new IntervalPreferenceListener(this, interval));
	}
}
