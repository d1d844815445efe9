/*
 * Turns a rectangle's top-based y into a bottom-based y, using the current screen height.
 */
package com.zalrovex.lib.util;

import com.zalrovex.lib.TorvetecGame;

public final class Coords {
	/** The y of a rectangle measured from the bottom of the screen instead of the top. */
	public static float flipY(float y, float height) {
		return TorvetecGame.screenHeight - y - height;
	}
}
