/*
 * Opens a URL in an external viewer by starting an ACTION_VIEW intent from the running activity.
 */
package com.zalrovex.lib.util;

import android.content.Intent;
import android.net.Uri;

import com.zalrovex.lib.TorvetecActivity;

public final class Browser {
	public static void open(String url) {
		TorvetecActivity.instance.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
