/*
 * Every method is an empty default, so an implementation overrides only the calls it handles.
 */
package com.zalrovex.lib;

/**
 * Calls from the game to the platform (the activity), passed on to its parent listener.
 */
public interface PlatformListener {
	default void sendNotification() {
	}

	default void onExit() {
	}

	default void showInterstitial() {
	}

	default void onStartGame() {
	}
}
