/*
 * Reads one scene from a binary stream into SceneData. Each object is created through
 * ObjectFactory, so the installed filter can keep or drop it.
 */
package com.zalrovex.lib.scene;

import com.zalrovex.lib.flyer.ObjectFactory;
import com.zalrovex.lib.flyer.SceneData;
import com.zalrovex.lib.flyer.SceneObject;
import com.zalrovex.lib.io.DataReader;

import java.io.IOException;

/**
 * Reads a scene file (.sc): a short object count, then per object its name (UTF string) and its
 * x and y (shorts).
 */
public final class SceneReader {
	public static SceneData read(DataReader reader) throws IOException {
		SceneData scene = new SceneData();
		// A count of zero or below reads no objects.
		short count = reader.readShort();
		for (int i = 0; i < count; i++) {
			String name = reader.readString();
			short x = reader.readShort();
			short y = reader.readShort();
			SceneObject object = ObjectFactory.create(name, x, y);
			if (object != null)
				scene.objects.add(object);
		}
		return scene;
	}
}
