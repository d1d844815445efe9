/*
 * Loads a sheet's texture and descriptor on first use and caches its entries by name. Each request
 * returns a fresh SpriteData, so play state is kept per request while the frames are shared.
 */
package com.zalrovex.lib.sprite;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.ObjectMap;
import com.zalrovex.lib.image.Frame;
import com.zalrovex.lib.image.FrameSet;

/**
 * Reads sheet/NAME.png with its descriptor sheet/NAME.txt, one item a line: "f X Y W H" is a frame
 * (a rectangle of the png, optionally followed by its draw offset OX OY) and "a I J ..." an action
 * (a list of frame numbers). Frames and actions are numbered from 0 in order. A sheet is read once
 * and kept.
 */
public final class SpriteLoader {
	private static final ObjectMap<String, Array<FrameSet>> sheets = new ObjectMap<String, Array<FrameSet>>();

	/**
	 * Action index of the sheet, or frame index when the sheet has no actions.
	 */
	public static SpriteData load(String sheet, int index) {
		Array<FrameSet> entries = sheets.get(sheet);
		if (entries == null) {
			entries = read(sheet);
			sheets.put(sheet, entries);
		}
		if (index < 0 || index >= entries.size)
			throw new GdxRuntimeException("sheet " + sheet + " has no entry " + index);
		return new SpriteData(entries.get(index));
	}

	private static Array<FrameSet> read(String sheet) {
		Texture texture = new Texture(Gdx.files.internal("sheet/" + sheet + ".png"));
		Array<Frame> frames = new Array<Frame>();
		Array<FrameSet> actions = new Array<FrameSet>();
		for (String line : Gdx.files.internal("sheet/" + sheet + ".txt").readString().split("\n")) {
			String[] v = line.trim().split("\\s+");
			// Lines that start with any other token, blank lines included, are skipped.
			if (v[0].equals("f")) {
				TextureRegion region = new TextureRegion(texture, Integer.parseInt(v[1]), Integer.parseInt(v[2]),
						Integer.parseInt(v[3]), Integer.parseInt(v[4]));
				region.flip(false, true);
				// Seven fields give an offset. With six fields, the one extra value is ignored and
				// the offset is 0, 0.
				boolean offset = v.length > 6;
				frames.add(new Frame(region, offset ? Integer.parseInt(v[5]) : 0, offset ? Integer.parseInt(v[6]) : 0));
			} else if (v[0].equals("a")) {
				Frame[] list = new Frame[v.length - 1];
				// Action numbers must refer to frames defined on earlier lines; a frame defined
				// later is still out of range here.
				for (int i = 1; i < v.length; i++)
					list[i - 1] = frames.get(Integer.parseInt(v[i]));
				actions.add(new FrameSet(list));
			}
		}
		// Without actions, each frame becomes a one-frame entry, so "f 0 0 32 32" and "f 32 0 32
		// 32" give entries 0 and 1. Adding the line "a 0 1" instead makes entry 0 an action that
		// shows both frames.
		if (actions.size == 0) {
			for (int i = 0; i < frames.size; i++)
				actions.add(new FrameSet(new Frame[] { frames.get(i) }));
		}
		return actions;
	}
}
