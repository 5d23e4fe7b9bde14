package com.google.android.gms.maps;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for Google Maps' MapView: a blank view that holds its GoogleMap.
 */
public class MapView extends View {
	private final GoogleMap map = new GoogleMap();

	public MapView(Context context) {
		super(context);
	}

	/**
	 * Never null here, unlike Google Maps, whose getMap can give null.
	 */
	public GoogleMap getMap() {
		return this.map;
	}
}
