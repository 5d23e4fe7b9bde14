package com.baidu.mapapi;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * Stand-in for the Baidu map SDK's MapView, which renders no map here: a blank view that keeps
 * whether it is paused and the state last restored into it.
 */
public class MapView extends View {
	public boolean paused;
	public Bundle restoredState;

	public MapView(Context context) {
		super(context);
	}

	public void onPause() {
		this.paused = true;
	}

	public void onResume() {
		this.paused = false;
	}

	public void onRestoreInstanceState(Bundle state) {
		this.restoredState = state;
	}
}
