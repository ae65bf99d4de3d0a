package com.umeng.analytics;

import android.util.Log;

/** Stand-in for the Umeng analytics settings: logs what it is given. */
public class AnalyticsConfig {
	public static void setAppkey(String key) {
		Log.i("umeng", "setAppkey " + key);
	}

	public static void setChannel(String id) {
		Log.i("umeng", "setChannel " + id);
	}
}
