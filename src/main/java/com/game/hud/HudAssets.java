/*
 * Collects the shared SpriteBatch from GameGlobals, a new Color for tinting, and the BitmapFont
 * registered as "default" in GameGlobals.fontMap.
 */
package com.game.hud;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.zalrovex.lib.GameGlobals;

public final class HudAssets {
	SpriteBatch backgroundSprite;
	Color tintColor;
	BitmapFont font;

	public HudAssets() {
		backgroundSprite = GameGlobals.batch;
		tintColor = new Color();

        this.font = (BitmapFont) GameGlobals.fontMap.get("default");
	}
}
