/*
 * Lets the game replace or drop objects as scenes are read.
 */
package com.zalrovex.lib.flyer;

/**
 * Sees each object a scene read creates; returns the object to keep, or null to drop it.
 */
public interface SceneObjectFilter {
	SceneObject apply(SceneObject object);
}
