/*
 * Logs the package name of the activity it is started with and does nothing else.
 */
package com.zalrovex.lib.util;

import android.app.Activity;
import android.util.Log;

/**
 * Usage tracking. Nothing is sent: starting it is only logged.
 */
public final class Tracker {
	public static void init(Activity activity) {
		Log.i("Tracker", "tracking " + activity.getPackageName());
	}
}
