package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/**
 * Stand-in for Google Maps' GoogleMap, which renders no map here: it keeps whether the
 * my-location layer is on, its UI settings and where the camera was moved to (null before a move).
 */
public final class GoogleMap {
	public boolean myLocationEnabled;
	public LatLng cameraTarget;
	public float cameraZoom;
	private final UiSettings uiSettings = new UiSettings();

	public void setMyLocationEnabled(boolean enabled) {
		this.myLocationEnabled = enabled;
	}

	public UiSettings getUiSettings() {
		return this.uiSettings;
	}

	/**
	 * Moves at once, unlike Google Maps, which animates the move.
	 */
	public void animateCamera(CameraUpdate update) {
		this.cameraTarget = update.target;
		this.cameraZoom = update.zoom;
	}
}
