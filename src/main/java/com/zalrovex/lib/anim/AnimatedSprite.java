/*
 * Draws one frame of a SpriteData per call, tinted and transformed, and moves the data to its next
 * frame while it plays, so the animation speed follows the draw rate rather than time. The frame
 * number and the play flag live in the SpriteData, so sprites given the same data advance
 * together.
 */
package com.zalrovex.lib.anim;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.zalrovex.lib.image.Frame;
import com.zalrovex.lib.sprite.SpriteData;

/**
 * A sprite made from SpriteLoader data: its size, an ARGB tint, and a rotation (degrees,
 * counterclockwise as seen) and scale about an origin given relative to its top left.
 */
public class AnimatedSprite {
	/**
	 * Every sprite reuses this one Color for the tint, so draws must stay on the render thread.
	 */
	private static final Color tint = new Color();
	public SpriteData data;
	public int width;
	public int height;
	public int color = 0xFFFFFFFF;
	private int originX;
	private int originY;
	private float rotation;
	private float scaleX = 1f;
	private float scaleY = 1f;

	/**
	 * previous is the sprite this one replaces (often null); nothing is taken from it.
	 */
	public AnimatedSprite(AnimatedSprite previous) {
	}

	/**
	 * Takes the data and the size of its first frame.
	 */
	public void setData(SpriteData data) {
		this.data = data;
		Frame first = data.animation.getFrame(0, false);
		// All frames are drawn at this size, so a later frame of another size is stretched to it.
		setSize(first.getWidth(), first.getHeight());
	}

	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public void setColor(int argb) {
		color = argb;
	}

	public void setRotation(int originX, int originY, float degrees) {
		this.originX = originX;
		this.originY = originY;
		rotation = degrees;
	}

	/**
	 * Rotation and scale share one origin, so this call also moves the origin of the rotation.
	 */
	public void setScale(int originX, int originY, float scaleX, float scaleY) {
		this.originX = originX;
		this.originY = originY;
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}

	public void setPlaying(boolean playing) {
		data.playing = playing;
	}

	public boolean isPlaying() {
		return data.playing;
	}

	/**
	 * Draws the current frame with its top left at x, y plus the frame's offset.
	 */
	public void draw(SpriteBatch batch, float x, float y) {
		Frame frame = data.animation.getFrame(data.frame, true);
		Color.argb8888ToColor(tint, color);
		batch.setColor(tint);
		// The camera has y down, so the angle is negated to turn counterclockwise on screen.
		batch.draw(frame.region, x + frame.offsetX, y + frame.offsetY, originX, originY, width, height, scaleX, scaleY, -rotation);
		// The colour is reset so that later draws on the same batch are not tinted.
		batch.setColor(Color.WHITE);
		if (data.playing)
			data.frame++;
	}
}
