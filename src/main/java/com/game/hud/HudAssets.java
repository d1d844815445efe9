package com.game.hud;

import com.badlogic.gdx.graphics.b;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.s;
import com.zalrovex.lib.GameGlobals;

/**
 * The cast assumes the asset stored under "default" is a BitmapFont; anything else throws
 * ClassCastException here.
 */
public final class HudAssets {
	s backgroundSprite;
	b tintColor;
	BitmapFont font;

	public HudAssets() {
		backgroundSprite = GameGlobals.batch;
		tintColor = new b();

        this.font = (BitmapFont) GameGlobals.assets.get("default");
	}
}
