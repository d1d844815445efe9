/*
 * Every hook except draw is an empty default, so a scene overrides only what it uses. Touches
 * arrive already scaled to logical coordinates.
 */
package com.zalrovex.lib.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * What TorvetecGame draws each frame and sends the touches to. Coordinates are logical
 * (480 x 800, y down).
 */
public abstract class Scene {
	/** Runs when TorvetecGame makes this scene the current one. */
	public void show() {
	}

	/**
	 * Called between batch.begin and batch.end each frame, with delta in seconds.
	 */
	public abstract void draw(SpriteBatch batch, float delta);

	public void touchDown(float x, float y) {
	}

	public void touchDragged(float x, float y) {
	}

	public void touchUp(float x, float y) {
	}

	/** The app goes to the background. */
	public void pause() {
	}

	/** Re-applies the settings, after the SDK's start callback. */
	public void reload() {
	}
}
