/*
 * Reacts to the background-notification checkbox being toggled. It starts or stops a background
 * service chosen by the transport string resource, updates the checkbox summary, and stores the
 * flag under "bgnotification". Returning true lets the preference framework apply the new checked
 * state as well.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.ralrotra.client3571048.CheckNewService;
import cn.ralrotra.client3571048.LocalSettingsActivity;
import cn.ralrotra.client3571048.R;
import cn.ralrotra.push.TuisongService;

public final class BackgroundNotificationPreferenceListener implements Preference.OnPreferenceChangeListener {
	
	private LocalSettingsActivity activity;
	
	private CheckBoxPreference preference;
	
	public BackgroundNotificationPreferenceListener(LocalSettingsActivity activity, 
															CheckBoxPreference preference) {
		this.activity = activity;
		this.preference = preference;
	}
	
	@Override
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		// Both branches write to this preferences file, which the time and vibrate listeners in
		// this package also write to.
		SharedPreferences.Editor editor = activity.getSharedPreferences(
				"cn.ralrotra.client3571048_preferences", Context.MODE_PRIVATE).edit();
		// newValue is a Boolean because the preference is a CheckBoxPreference. The transport
		// resource picks the service: "http" starts CheckNewService, "socket" starts
		// TuisongService, and any other value starts none.
		if ((Boolean) newValue) {
			if (activity.getString(R.string.transport).equals("http")) {
				activity.startService(
						new Intent(activity, CheckNewService.class));
			}	
			if (activity.getString(R.string.transport).equals("socket")) {
				activity.startService(
						new Intent(activity, TuisongService.class));
			}
			this.preference.setSummary(activity.
					getString(R.string.bgNotificateOn));
			editor.putBoolean("bgnotification", true);
			editor.commit();
		} else {
			// Mirrors the enable branch: the same transport check decides which service is
			// stopped.
			if (activity.getString(R.string.transport).equals("http")) {
				activity.stopService(
						new Intent(activity, CheckNewService.class));
			}	
			if (activity.getString(R.string.transport).equals("socket")) {
				activity.stopService(
						new Intent(activity, TuisongService.class));
			}
			this.preference.setSummary(activity.
					getString(R.string.bgNotificateOff));
			editor.putBoolean("bgnotification", false);
			editor.commit();
		}
		return true;
	}
}
