package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the Baidu map SDK's BMapManager, the map engine. The engine checks the app's map
 * key with Baidu's servers, which this project does not have: no key can pass, so init reports the
 * key as not permitted (permission state 300, the SDK's ERROR_PERMISSION_DENIED; 0 is a key that
 * passed) to the listener.
 */
public final class BMapManager {
	public BMapManager(Context context) {
	}

	public boolean init(String key, MKGeneralListener listener) {
		listener.onGetPermissionState(300);
		return false;
	}
}
