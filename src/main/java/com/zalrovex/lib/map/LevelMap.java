/*
 * Adds a background layer and the level length to the object list; the length starts at 0.
 */
package com.zalrovex.lib.map;

import com.zalrovex.lib.flyer.SceneData;
import com.zalrovex.lib.layer.Layer;

/**
 * A loaded level: its objects, its background layer and its length (the y of its lowest object).
 */
public final class LevelMap extends SceneData {
	public Layer backgroundLayer = new Layer(null);
	public int height;
}
