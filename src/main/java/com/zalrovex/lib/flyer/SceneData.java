/*
 * Holds the objects read from a scene or level file in a raw list.
 */
package com.zalrovex.lib.flyer;

import java.util.ArrayList;

/**
 * The objects of a scene or map, in file order.
 */
public class SceneData {
	public ArrayList objects = new ArrayList();
}
