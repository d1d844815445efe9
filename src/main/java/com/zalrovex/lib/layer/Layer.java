/*
 * Holds the scene that a layer shows. The scene may be null, as it is for LevelMap's background
 * layer.
 */
package com.zalrovex.lib.layer;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.zalrovex.lib.flyer.SceneData;

/**
 * A layer showing a scene's objects. The objects carry no images of their own, so a plain layer
 * draws nothing; the game draws map decorations itself, by group.
 */
public class Layer {
	public SceneData scene;

	public Layer(SceneData scene) {
		this.scene = scene;
	}

	public void draw(SpriteBatch batch) {
	}
}
