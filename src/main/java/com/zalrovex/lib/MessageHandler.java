/*
 * Forwards every message to the single activity instance.
 */
package com.zalrovex.lib;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs messages and posted work on the UI thread; messages go to the activity's handleMessage.
 */
public final class MessageHandler extends Handler {
	public MessageHandler() {
		// The handler is bound to the main looper, so handleMessage runs on the UI thread
		// whichever thread builds this handler.
		super(Looper.getMainLooper());
	}

	@Override
	public void handleMessage(Message msg) {
		TorvetecActivity.instance.handleMessage(msg);
	}
}
