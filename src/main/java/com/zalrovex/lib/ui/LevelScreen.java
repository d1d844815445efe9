/*
 * Parses a level into levelMap and sizes the camera from the screen width and the level length.
 */
package com.zalrovex.lib.ui;

import com.zalrovex.lib.TorvetecGame;
import com.zalrovex.lib.map.LevelMap;
import com.zalrovex.lib.map.MapParser;
import com.zalrovex.lib.screen.BaseScreen;
import com.zalrovex.lib.widget.Component;

/**
 * A screen that shows a level map through a camera scrolling along it.
 */
public class LevelScreen extends BaseScreen {
	public final Camera camera = new Camera();
	public LevelMap levelMap;

	public LevelScreen(Component parent) {
		super(parent);
	}

	/** Reads level/NAME; the camera spans the screen's width and the level's length. */
	public void loadLevel(String name) {
		levelMap = MapParser.parse(name);
		camera.width = TorvetecGame.screenWidth;
		// The camera covers the whole level length, which is the y of its lowest object.
		camera.height = levelMap.height;
	}

	/**
	 * The view on the map: x, y is its top left corner in map coordinates; width and height are
	 * the extent of the map it moves over.
	 */
	public static final class Camera {
		public float x;
		public float y;
		public int width;
		public int height;

		public void scroll(int dy) {
			// No bounds are applied to y here.
			y += dy;
		}

		/** centerX is the horizontal centre of the view, y its top. */
		public void setPosition(int centerX, float y) {
			// Subtracts half the screen width, rounded down; with a width of 480, centerX 240
			// gives x 0.
			x = centerX - (TorvetecGame.screenWidth >> 1);
			this.y = y;
		}
	}
}
