package com.umeng.message;

import android.content.Context;
import android.util.Log;

/** Stand-in for the Umeng push client: logs what it is told. */
public class PushAgent {
	private static final PushAgent instance = new PushAgent();

	public static PushAgent getInstance(Context context) {
		return instance;
	}

	public void setMessageChannel(String id) {
		Log.i("umeng", "setMessageChannel " + id);
	}

	public void enable() {
		Log.i("umeng", "enable");
	}

	public void onAppStart() {
		Log.i("umeng", "onAppStart");
	}
}
