/*
 * Keeps up to sixteen timers in parallel arrays indexed by slot. update adds the frame time to
 * each timer and calls the listeners whose interval has passed.
 */
package com.zalrovex.lib.system;

/**
 * Timers in a few numbered slots, driven by the game loop's frame time.
 */
public final class TimerManager {
	private static final TimerListener[] listeners = new TimerListener[16];
	private static final int[] intervals = new int[16];
	private static final byte[] modes = new byte[16];
	private static final float[] elapsed = new float[16];
	private static final short[] ids = new short[16];
	private static short lastId = 0;

	/**
	 * Puts a timer in slot (0 to 15), replacing the one there, and returns its id: every interval
	 * ms the listener gets onTimer(id). Mode 2 repeats; any other mode fires once.
	 */
	public static int register(TimerListener listener, int interval, byte mode, int slot) {
		listeners[slot] = listener;
		intervals[slot] = interval;
		modes[slot] = mode;
		elapsed[slot] = 0f;
		ids[slot] = ++lastId;
		return lastId;
	}

	/**
	 * Called once a frame with the seconds since the last one.
	 */
	public static void update(float delta) {
		for (int i = 0; i < listeners.length; i++) {
			TimerListener listener = listeners[i];
			if (listener == null)
				continue;
			elapsed[i] += delta * 1000f;
			if (elapsed[i] >= intervals[i]) {
				// The remainder is kept and at most one call fires per frame. With a 100 ms
				// interval and a 250 ms frame, 150 ms carries over and fires on the next frame.
				elapsed[i] -= intervals[i];
				// The slot is cleared before the call, so a listener may register again in its own
				// slot from onTimer.
				if (modes[i] != 2)
					listeners[i] = null;
				listener.onTimer(ids[i]);
			}
		}
	}
}
