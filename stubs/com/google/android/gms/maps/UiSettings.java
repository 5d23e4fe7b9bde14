package com.google.android.gms.maps;

/**
 * Stand-in for Google Maps' UiSettings: keeps whether the compass is shown.
 */
public final class UiSettings {
	public boolean compassEnabled;

	public void setCompassEnabled(boolean enabled) {
		this.compassEnabled = enabled;
	}
}
