/*
 * Shows a Google map with a square locate button in its bottom-right corner and connects a
 * LocationClient when the activity is created. MapLocateClickListener switches the my-location
 * state through the static accessors, and isLocationServiceEnabled lets callers check first
 * whether any provider is on.
 */
package cn.ralrotra.client3571048.view;

import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.google.android.gms.location.LocationClient;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;

import cn.ralrotra.client3571048.BaseActivity;
import cn.ralrotra.client3571048.R;
import unnamed.BitmapUtil;
import unnamed.MapLocateClickListener;

/**
 * The Google map page: the map, and a locate button that turns the my-location layer and the
 * compass on and off (MapLocateClickListener).
 */
public class CListGMapView extends BaseActivity {
	private GoogleMap map;
	private Button locateButton;
	/**
	 * False at start, which matches the off drawable the button begins with.
	 */
	private boolean myLocationOn;
	private LocationClient locationClient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MapView mapView = new MapView(this);
		this.map = mapView.getMap();
		this.locateButton = new Button(this);
		this.locateButton.setBackgroundResource(R.drawable.map_locate_off);
		this.locateButton.setOnClickListener(new MapLocateClickListener(this));
		// The button is 40 dp square with a margin of a quarter of that on each side; for example,
		// 40 px gives 10 px margins.
		int size = BitmapUtil.dipToPx(this, 40.0F);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.setMargins(size / 4, size / 4, size / 4, size / 4);
		// The map is added before the button, so the button is drawn over it.
		this.contentLayout.addView(mapView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		this.contentLayout.addView(this.locateButton, params);
		this.locationClient = new LocationClient(this);
		// Connecting here means the client is already connecting when the locate button is first
		// tapped.
		this.locationClient.connect();
	}

	/** Whether GPS or the network gives locations. */
	public static boolean isLocationServiceEnabled(Context context) {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// True if either the GPS or the network provider is enabled, and false only when both are
		// off.
		return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
				|| manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
	}

	public static GoogleMap getMap(CListGMapView view) {
		return view.map;
	}

	public static Button getLocateButton(CListGMapView view) {
		return view.locateButton;
	}

	public static LocationClient getLocationClient(CListGMapView view) {
		return view.locationClient;
	}

	public static boolean isMyLocationOn(CListGMapView view) {
		return view.myLocationOn;
	}

	public static boolean setMyLocationOn(CListGMapView view, boolean myLocationOn) {
		view.myLocationOn = myLocationOn;
		return myLocationOn;
	}
}
