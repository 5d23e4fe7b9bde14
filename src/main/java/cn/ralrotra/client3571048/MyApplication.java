/*
 * Holds app-wide state in static fields and tracks the open activities, so the app can close them
 * all at once. onCreate publishes the instance and the application context, loads the stored login
 * string, registers the lifecycle callbacks and reads the shop contact ids. Activities add
 * themselves with addActivity. onActivityDestroyed removes them and onActivityResumed records the
 * foreground one. exitApp finishes everything in the list, and exitProcess also ends the process.
 */
package cn.ralrotra.client3571048;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.webkit.CookieSyncManager;

import java.util.ArrayList;

import unnamed.ApiConfig;

/**
 * The application: app-wide state, the open activities and the ways out of the app.
 */
public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks {
	/**
	 * Set in onCreate; activities call addActivity through it.
	 */
	public static MyApplication instance;
	public static Context appContext;
	/**
	 * The last resumed activity; cleared when that activity is destroyed.
	 */
	public static Activity currentActivity;
	/**
	 * Replaced with a fresh list in onCreate.
	 */
	public static ActivityList activityManager = new ActivityList();
	public static int cartCount;

	/** True from the app's start until main has shown its start-up hint. */
	private boolean startupFlag;

	/**
	 * The activities the app opened, so that leaving the app can finish them all.
	 */
	public static final class ActivityList extends ArrayList<Activity> {
		/**
		 * Its items are activities and are not meant to be serialized; the ID only satisfies
		 * ArrayList being Serializable.
		 */
		private static final long serialVersionUID = 1L;

		public void finishAll() {
			// Loops over a copy, so if activities leave the list during the loop, the iteration is
			// not disturbed.
			for (Activity activity : new ArrayList<Activity>(this)) {
				activity.finish();
			}
			// The list is emptied even before the finished activities are destroyed.
			clear();
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		appContext = getApplicationContext();
		activityManager = new ActivityList();
		startupFlag = true;
		// With nothing stored, the login string starts as an empty string.
		ApiConfig.loginStr = getSharedPreferences("login", MODE_PRIVATE).getString("loginstr", "");
		// From here on, every activity's resume and destroy updates currentActivity and
		// activityManager.
		registerActivityLifecycleCallbacks(this);
		// the web pages sync their cookies through it
		CookieSyncManager.createInstance(this);
		shopContactId = getString(R.string.shop_contact_id);
		shopContactSecondId = getString(R.string.shop_contact_second_id);
	}

	public void addActivity(Activity activity) {
		// Adding the same activity twice keeps one entry, so it is finished only once.
		if (!activityManager.contains(activity)) {
			activityManager.add(activity);
		}
	}

	/** Leaves the app: finishes every activity it opened. */
	public void exitApp() {
		activityManager.finishAll();
	}

	/** Leaves the app and ends its process. */
	public void exitProcess() {
		exitApp();
		// Kills the process right after the finish requests, without waiting for the activities to
		// be destroyed.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	public static boolean getStartupFlag(MyApplication application) {
		return application.startupFlag;
	}

	/**
	 * Stores the flag and returns the value it was given.
	 */
	public static boolean setStartupFlag(MyApplication application, boolean startupFlag) {
		application.startupFlag = startupFlag;
		return startupFlag;
	}

	@Override
	public void onActivityResumed(Activity activity) {
		currentActivity = activity;
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		// Removes activities that finished by themselves, so the list holds only live ones.
		activityManager.remove(activity);
		if (currentActivity == activity) {
			currentActivity = null;
		}
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
	}

	@Override
	public void onActivityStarted(Activity activity) {
	}

	@Override
	public void onActivityPaused(Activity activity) {
	}

	@Override
	public void onActivityStopped(Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}

	/** False once the Baidu map engine has refused the app's map key (MapGeneralListener). */
	public boolean mapPermissionValid = true;
	/** The shop's two contacts (their numbers), "" for none. */
	public static String shopContactId = "";
	public static String shopContactSecondId = "";
	/** True turns off the item pages' extra data (DetailExtraTask). */
	public static boolean extraDisabled;
}
