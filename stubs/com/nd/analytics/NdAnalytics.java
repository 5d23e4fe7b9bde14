package com.nd.analytics;

import android.content.Context;

import java.util.ArrayList;

/**
 * Stand-in for the NdAnalytics statistics SDK (not served by any registry): it keeps the sessions
 * the app starts and stops, and sends nothing.
 */
public final class NdAnalytics {
	public static final ArrayList<String> sessions = new ArrayList<String>();

	public static void onStartSession(Context context) {
		sessions.add("start " + context.getClass().getSimpleName());
	}

	public static void onStopSession(Context context) {
		sessions.add("stop " + context.getClass().getSimpleName());
	}
}
