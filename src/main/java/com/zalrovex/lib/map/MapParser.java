/*
 * Builds a LevelMap from a text file, adding a MapObject for each line that has enough fields and
 * keeping the largest y as the level length.
 */
package com.zalrovex.lib.map;

import com.badlogic.gdx.Gdx;

/**
 * Reads a level file (assets/level/NAME): one object a line, fields separated by spaces: name,
 * group, x, y, eight params, and for a decoration its sheet and frame.
 */
public final class MapParser {
	/** The game the next level is loaded for. */
	public static MapListener listener;

	public static LevelMap parse(String name) {
		LevelMap map = new LevelMap();
		for (String line : Gdx.files.internal("level/" + name).readString("UTF-8").split("\n")) {
			String[] f = line.trim().split(" +");
			// Blank lines and lines with fewer than 12 fields are skipped. Twelve or 13 fields
			// make a marker and 14 or more make a decoration. For example, "spawn enemy 100 2400"
			// followed by eight numbers is a marker at 100, 2400 and raises height to at least
			// 2400. A malformed number throws and stops the whole level.
			if (f.length < 12)
				continue;
			int[] params = new int[8];
			for (int i = 0; i < 8; i++)
				params[i] = Integer.parseInt(f[4 + i]);
			MapObject object = new MapObject(f[0], f[1], Integer.parseInt(f[2]), Integer.parseInt(f[3]), params,
					f.length > 13 ? f[12] : null, f.length > 13 ? Integer.parseInt(f[13]) : 0);
			map.objects.add(object);
			map.height = Math.max(map.height, (int) object.y);
		}
		return map;
	}
}
