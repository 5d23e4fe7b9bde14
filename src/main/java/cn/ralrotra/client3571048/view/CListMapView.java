/*
 * Shows a Baidu map. The map manager is initialised with the key from resources before the MapView
 * is built, and the view fills the content layout. Pause, resume and state restore follow the
 * activity's lifecycle, through helper classes that reach the map via the static getter.
 */
package cn.ralrotra.client3571048.view;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.MapView;

import cn.ralrotra.client3571048.BaseActivity;
import cn.ralrotra.client3571048.R;
import unnamed.CListMapPauseHandler;
import unnamed.CListMapRestoreHandler;
import unnamed.MapGeneralListener;

/**
 * The Baidu map page: starts the map engine with the app's key (MapGeneralListener hears of its
 * errors) and shows the map, which pauses, resumes and restores its state with the page.
 */
public class CListMapView extends BaseActivity {
	/**
	 * Static so that getMapView needs no instance; each onCreate replaces the previous view.
	 */
	private static MapView mapView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The manager must be initialised before new MapView, which is why this line comes first.
		new BMapManager(getApplication()).init(getString(R.string.baidu_map_key), new MapGeneralListener());
		mapView = new MapView(this);
		this.contentLayout.addView(mapView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
	}

	@Override
	protected void onPause() {
		// The map is paused before the activity's own onPause runs.
		new CListMapPauseHandler(this).pause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The map resumes only after the activity itself has resumed.
		mapView.onResume();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Restoring runs after the base class has restored its own state.
		new CListMapRestoreHandler(this).restoreState(savedInstanceState);
	}

	public static MapView getMapView() {
		return mapView;
	}
}
