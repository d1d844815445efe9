/*
 * Stores a name and a position in the file's coordinates.
 */
package com.zalrovex.lib.flyer;

/**
 * A named point of a scene.
 */
public class SceneObject {
	public String name;
	public float x;
	public float y;

	public SceneObject(String name, float x, float y) {
		this.name = name;
		this.x = x;
		this.y = y;
	}
}
