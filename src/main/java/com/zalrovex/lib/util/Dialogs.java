/*
 * Shows Android alert dialogs with a single OK button and keeps every one it creates, so closeAll
 * can dismiss them all at once; getText formats a message with String.format.
 */
package com.zalrovex.lib.util;

import android.app.AlertDialog;
import android.os.Bundle;

import com.zalrovex.lib.TorvetecActivity;

import java.util.ArrayList;

/**
 * Android dialogs of the framework. A bundle gives the title (t) and message (m).
 */
public final class Dialogs {
	private static final ArrayList<AlertDialog> open = new ArrayList<AlertDialog>();

	public static void show(Bundle bundle) {
		AlertDialog dialog = new AlertDialog.Builder(TorvetecActivity.instance)
				.setTitle(bundle.getString("t")).setMessage(bundle.getString("m"))
				.setPositiveButton(android.R.string.ok, null).create();
		// A dialog closed with its OK button stays in this list until closeAll.
		open.add(dialog);
		dialog.show();
	}

	public static void closeAll() {
		for (AlertDialog dialog : open)
			dialog.dismiss();
		// Clearing stops the list from keeping dialogs that are already dismissed.
		open.clear();
	}

	public static String getText(String text, Object... args) {
		return String.format(text, args);
	}
}
