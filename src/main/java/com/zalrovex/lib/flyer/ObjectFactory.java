/*
 * Builds a SceneObject for each record and lets the single static filter keep, replace or drop it.
 */
package com.zalrovex.lib.flyer;

/**
 * Creates the objects of the scenes being read and passes each through the installed filter.
 */
public final class ObjectFactory {
	private static SceneObjectFilter filter;

	public static void setFilter(SceneObjectFilter newFilter) {
		filter = newFilter;
	}

	public static SceneObject create(String name, float x, float y) {
		SceneObject object = new SceneObject(name, x, y);
		// With no filter, or after setFilter(null), objects pass through unchanged.
		return filter == null ? object : filter.apply(object);
	}
}
