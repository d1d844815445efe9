/*
 * Pairs a texture region with a draw offset; the width and height are the region's size in pixels.
 */
package com.zalrovex.lib.image;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * One rectangle of a sheet. The region is already flipped for the y-down camera. offsetX and
 * offsetY move the frame from the point it is drawn at (for example -w/2, -h/2 centres it there).
 */
public final class Frame {
	public TextureRegion region;
	/**
	 * The offset is added to the draw position, so 0, 0 puts the region's top left at that point.
	 */
	public int offsetX;
	public int offsetY;

	public Frame(TextureRegion region, int offsetX, int offsetY) {
		this.region = region;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
	}

	public int getWidth() {
		return region.getRegionWidth();
	}

	public int getHeight() {
		return region.getRegionHeight();
	}
}
