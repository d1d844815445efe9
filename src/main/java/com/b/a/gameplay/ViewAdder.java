package com.b.a.gameplay;

import com.zalrovex.lib.TorvetecActivity;
import com.valdelix.RaidenAir.TouchView;

/**
 * Posted from GameScreen.onLoad; each run adds a new TouchView to the root layout.
 */
final class ViewAdder implements Runnable {
	final GameScreen screen;

	@Override
	public final void run() {
		TouchView touchView= new TouchView(TorvetecActivity.instance);
		TorvetecActivity.rootLayout.addView(touchView);
    }

	ViewAdder(GameScreen gameScreen) {
		screen = gameScreen;
	}
}
