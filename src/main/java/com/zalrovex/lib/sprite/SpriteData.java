/*
 * Holds the frames of one sheet entry, with a frame number and a play flag that AnimatedSprite
 * reads and advances.
 */
package com.zalrovex.lib.sprite;

import com.zalrovex.lib.image.FrameSet;

/**
 * One sheet entry as SpriteLoader hands it out, with the frame it shows and whether it plays.
 */
public final class SpriteData {
	public FrameSet animation;
	public int frame;
	public boolean playing;

	public SpriteData(FrameSet animation) {
		this.animation = animation;
	}

	/**
	 * Key 4 {n} shows frame n; key 2 {1} plays (each draw moves to the next frame), {0} stops.
	 */
	public void setSequence(byte key, short[] values) {
		// Other keys are ignored, and values must hold at least one element.
		if (key == 4)
			frame = values[0];
		if (key == 2)
			playing = values[0] != 0;
	}
}
