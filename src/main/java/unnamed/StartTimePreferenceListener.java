/*
 * Handles a change to the start-time list preference. It sets the summary to the new value plus
 * the startAutoUpdateSpan string, and saves the value as a string under "starttime", the
 * counterpart of the "endtime" key written by EndTimePreferenceListener. Returning true lets the
 * preference accept the value.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.ralrotra.client3571048.LocalSettingsActivity;
import cn.ralrotra.client3571048.R;

public final class StartTimePreferenceListener implements Preference.OnPreferenceChangeListener {
	
	private LocalSettingsActivity activity;
	
	private ListPreference preference;
	
	public StartTimePreferenceListener(LocalSettingsActivity activity, 
											ListPreference preference) {
		this.activity = activity;
		this.preference = preference;
	}
	
	@Override
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		this.preference.setSummary((String) newValue 
				+ activity.getString(
						R.string.startAutoUpdateSpan));
		SharedPreferences.Editor editor = activity.
				getSharedPreferences("cn.ralrotra.client3571048_preferences", 
						Context.MODE_PRIVATE).edit();
		editor.putString("starttime", (String) newValue);
		editor.commit();
		return true;
	}
}
