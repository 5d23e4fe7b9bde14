/*
 * Writes one SharedPreferences value per call.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * Writes single settings to a SharedPreferences file at once.
 */
public final class PreferenceWriter {
	private SharedPreferences prefs;

	public PreferenceWriter(SharedPreferences prefs) {
		this.prefs = prefs;
	}

	public final void put(String key, String value) {
		// Each put makes its own editor and commits it synchronously. Two calls mean two separate
		// writes, and commit's boolean result is dropped.
		this.prefs.edit().putString(key, value).commit();
	}

	public final void put(String key, boolean value) {
		this.prefs.edit().putBoolean(key, value).commit();
	}
}
