// Stand-in for the third-party ad/billing/sign-in SDK (com.hlsdk); not the real library.
package com.hlsdk.utils;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

/**
 * Shows a message as a toast on the activity the facade was initialized with.
 */
public class DebugMessage {

	public static Activity activity;

	/**
	 * longTime picks a long toast instead of a short one.
	 */
	public static void show(final String message, final boolean longTime) {
		Log.i("DebugMessage", message);
		if (activity == null)
			return;
		activity.runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(activity, message,
						longTime ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
			}
		});
	}
}
