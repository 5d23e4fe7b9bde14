/*
 * Handles the vibrate checkbox. The summary reuses the bgNotificateOn and bgNotificateOff strings
 * for checked and unchecked, and the Boolean is saved under "vibrate" in the shared settings file
 * with one chained edit and commit. Returning true lets the checkbox take the new state.
 */
package unnamed;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.ralrotra.client3571048.LocalSettingsActivity;
import cn.ralrotra.client3571048.R;

public final class VibratePreferenceListener implements Preference.OnPreferenceChangeListener {
	
	private LocalSettingsActivity activity;
	
	private CheckBoxPreference preference;
	
	public VibratePreferenceListener(LocalSettingsActivity activity, 
											CheckBoxPreference preference) {
		this.activity = activity;
		this.preference = preference;
	}
	
	@Override
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		this.preference.setSummary((Boolean) newValue
				?  activity.getString(R.string.bgNotificateOn):
					activity.getString(R.string.bgNotificateOff));
		activity.getSharedPreferences(
				"cn.ralrotra.client3571048_preferences", Context.MODE_PRIVATE).edit().putBoolean("vibrate", 
						(Boolean) newValue).commit();
		return true;
	}
}
