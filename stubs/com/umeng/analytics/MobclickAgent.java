package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/** Stand-in for the Umeng analytics session client: logs each resume and pause. */
public class MobclickAgent {
	public static void onResume(Context context) {
		Log.i("umeng", "onResume " + context);
	}

	public static void onPause(Context context) {
		Log.i("umeng", "onPause " + context);
	}
}
