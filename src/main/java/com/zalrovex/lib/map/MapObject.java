/*
 * Holds a level object's group and its eight integer params. For a decoration, it loads the sheet
 * entry once, when the object is built.
 */
package com.zalrovex.lib.map;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.zalrovex.lib.flyer.SceneObject;
import com.zalrovex.lib.sprite.SpriteData;
import com.zalrovex.lib.sprite.SpriteLoader;

/**
 * One object of a level: a marker (spawn, drop, line) with eight params, or a decoration that
 * shows one frame of a sheet.
 */
public final class MapObject extends SceneObject {
	public String group;
	public int[] params;
	public boolean visible = true;
	private SpriteData image;

	public MapObject(String name, String group, float x, float y, int[] params, String sheet, int frame) {
		super(name, x, y);
		this.group = group;
		this.params = params;
		if (sheet != null)
			image = SpriteLoader.load(sheet, frame);
	}

	/**
	 * Draws the first frame of the entry at the caller's position, without its offset, tint or
	 * looping. A marker draws nothing.
	 */
	public void draw(SpriteBatch batch, float x, float y) {
		if (image != null)
			batch.draw(image.animation.getFrame(0, false).region, x, y);
	}
}
