/*
 * Draws a sheet entry with its owner's origin and scale, stepping its own frame counter over time
 * while it plays. The SpriteData's own frame number and play flag are left untouched.
 */
package com.zalrovex.lib.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.zalrovex.lib.image.Frame;
import com.zalrovex.lib.sprite.SpriteData;
import com.zalrovex.lib.sprite.SpriteLoader;
import com.zalrovex.lib.widget.Component;
import com.zalrovex.lib.widget.Display;

/**
 * Sprite content: entry `index` of a sheet. Key 4 {n} selects frame n, key 2 {1} plays the entry
 * (looping, 8 frames a second) and {0} stops it.
 */
public class SpriteNode extends Display {
	public String sheet;
	public int index;
	public int frame;
	public boolean playing;
	float time;
	final SpriteData data;

	public SpriteNode(String sheet, int index) {
		this.sheet = sheet;
		this.index = index;
		data = SpriteLoader.load(sheet, index);
	}

	public void setParam(byte key, short[] values) {
		if (key == 4)
			frame = values[0];
		else if (key == 2)
			playing = values[0] != 0;
	}

	@Override
	public void draw(SpriteBatch batch, float x, float y, Component owner) {
		if (playing) {
			time += Gdx.graphics.getDeltaTime();
			if (time >= 0.125f) {
				// The leftover time is dropped, so each step comes at least 0.125 s after the
				// previous one.
				time = 0;
				frame = (frame + 1) % data.animation.size();
			}
		}
		// The looping lookup also wraps a frame set through key 4 to a number beyond the entry's
		// size.
		Frame f = data.animation.getFrame(frame, true);
		batch.draw(f.region, x + f.offsetX, y + f.offsetY, owner.originX, owner.originY, f.getWidth(), f.getHeight(),
				owner.scaleX, owner.scaleY, 0);
	}

	@Override
	public Display copy() {
		// The copy loads its own SpriteData from the cached sheet and keeps frame and playing, but
		// its timer restarts at 0.
		SpriteNode node = new SpriteNode(sheet, index);
		node.frame = frame;
		node.playing = playing;
		return node;
	}
}
