/*
 * Content drawn inside a component; each kind draws at its owner's absolute origin and can copy
 * itself for Panel.copy.
 */
package com.zalrovex.lib.widget;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * What a Panel shows: a sprite (ui.SpriteNode) or a text (ui.TextNode).
 */
public abstract class Display {
	/** x and y are the owner's absolute origin; the owner gives size and scale. */
	public abstract void draw(SpriteBatch batch, float x, float y, Component owner);

	public abstract Display copy();
}
