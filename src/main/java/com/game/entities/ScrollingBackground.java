package com.game.entities;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.b.a.gameplay.GameScreen;
import com.b.a.gameplay.MissionSelectScreen;
import com.zalrovex.lib.image.Frame;
import com.zalrovex.lib.anim.AnimatedSprite;
import com.zalrovex.lib.sprite.SpriteData;
import com.zalrovex.lib.sprite.SpriteLoader;
import com.valdelix.RaidenAir.GameConfig;

// Vertically scrolling background map
public final class ScrollingBackground {
	// Map sprite
	public AnimatedSprite mapLayer = null;

	// Wrap position used for vertical seamless scrolling
	private int wrapHeight = 854;

	// Scroll offsets for the main and duplicate map instances
	int offsetX = 0;

	// Background pixel width reported by the map layer
	public int mapWidth;

	int offsetY1;
	int offsetY2;

	// Untinted colour of the map, restored after a tint
	public int baseColor;
	
	public ScrollingBackground() {
        mapLayer = new AnimatedSprite(mapLayer);
		// Base background image
        byte nImage = GameConfig.endlessMode ? GameConfig.mapNumbers[9] : GameConfig.mapNumbers[MissionSelectScreen.chapter];

        mapLayer.setData(SpriteLoader.load("map" + nImage, 0));
        baseColor = mapLayer.color;
        try {
            Frame region = ((SpriteData) mapLayer.data).animation.getFrame(0, false);
            mapLayer.setSize(region.getWidth(), region.getHeight());
            mapWidth = mapLayer.width;
            wrapHeight = mapLayer.height;
            offsetY1 = 0;
            // The second copy sits exactly one map height above the first, so together they cover
            // two screens of height without a gap.
            offsetY2 = -wrapHeight;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Offsets are set again after the try, so they are valid even if the frame lookup threw.
        // In that case wrapHeight keeps its default of 854.
        offsetX = 0;
		
		// Vertical positions of the two repeated background copies
		offsetY1 = 0;
		offsetY2 = -wrapHeight;
	}

	// Draws the two stacked copies and advances the scroll unless paused
    public final void render(SpriteBatch batch) {
        mapLayer.draw(batch, offsetX, offsetY1);
        mapLayer.draw(batch, offsetX, offsetY2);

        // Scrolls one pixel per render call, and not at all while paused.
        if(!GameScreen.paused){
			offsetY1++;
			offsetY2++;
			// A copy reaching wrapHeight jumps to -wrapHeight. With 854: the first copy goes 0 to
			// 854 and jumps to -854, just as the second reaches 0, so the pair stays one height
			// apart.
			if(offsetY1>= wrapHeight)
				offsetY1 = -wrapHeight;
			if(offsetY2>= wrapHeight)
				offsetY2 = -wrapHeight;
        }
	}
}
