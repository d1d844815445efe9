/*
 * Loads the game's resources on a background thread.
 */
package com.zalrovex.lib;

/**
 * Runs the game's loading hooks off the render thread, then marks loading as done.
 */
final class LoaderThread extends Thread {
	@Override
	public void run() {
		GameSetup setup = (GameSetup) TorvetecActivity.instance.parentListener;
		setup.loadGroupedResources();
		setup.initResources();
		setup.loadSeparateResources();
		// This flag is set last, so StartScreen leaves the logo only after all three hooks have
		// returned.
		GameGlobals.fontsReady = true;
	}
}
