package com.baidu.mapapi;

/**
 * Stand-in for the Baidu map SDK's MKGeneralListener (the SDK is not part of this project): told
 * of network and key permission errors of the map engine.
 */
public interface MKGeneralListener {
	void onGetNetworkState(int error);

	void onGetPermissionState(int error);
}
