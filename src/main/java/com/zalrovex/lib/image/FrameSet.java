/*
 * Picks a frame from a fixed array by index, either wrapping or clamping.
 */
package com.zalrovex.lib.image;

/**
 * The frames of one sheet entry: an action, or a single frame.
 */
public final class FrameSet {
	private final Frame[] frames;

	public FrameSet(Frame[] frames) {
		this.frames = frames;
	}

	/**
	 * With loop the index wraps around the set; without it, it is clamped to the first or last
	 * frame.
	 */
	public Frame getFrame(int index, boolean loop) {
		// For 4 frames, looping turns -1 into 3 and 9 into 1; clamping turns 9 into 3 and -2 into
		// 0. An empty set fails on either path.
		if (loop)
			index = (index % frames.length + frames.length) % frames.length;
		else
			index = Math.max(0, Math.min(index, frames.length - 1));
		return frames[index];
	}

	public int size() {
		return frames.length;
	}
}
