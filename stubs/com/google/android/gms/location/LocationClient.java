package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * Stand-in for Google Play services' LocationClient: once connected, its last location is the
 * device's last known fix (GPS, else network) from Android's LocationManager.
 */
public final class LocationClient {
	private final LocationManager locationManager;
	private boolean connected;

	public LocationClient(Context context) {
		this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public void connect() {
		this.connected = true;
	}

	public boolean isConnected() {
		return this.connected;
	}

	/**
	 * Works without connect() too, unlike Play services, which throws IllegalStateException while
	 * unconnected.
	 */
	public Location getLastLocation() {
		Location gps = this.locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		return gps != null ? gps : this.locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
	}
}
