/*
 * The activity's parentListener implements these hooks; LoaderThread and TorvetecGame cast it to
 * this type before calling them.
 */
package com.zalrovex.lib;

/**
 * The game's start-up hooks. LoaderThread runs the three loading hooks; TorvetecGame.create
 * runs setStartScreen.
 */
public interface GameSetup extends PlatformListener {
	void loadGroupedResources();

	void initResources();

	void loadSeparateResources();

	void setStartScreen();
}
