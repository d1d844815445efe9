/*
 * Shows a logo centred on the logical screen until GameGlobals.fontsReady turns true, then frees
 * it, tells the activity that the game starts and switches to GameGlobals.currentScreen, returning
 * without drawing the freed logo.
 */
package com.app.ui.start;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.zalrovex.lib.GameGlobals;
import com.zalrovex.lib.TorvetecActivity;
import com.zalrovex.lib.TorvetecGame;
import com.zalrovex.lib.ui.Scene;

/**
 * The first screen: shows the logo until loading is done, then starts the game and hands over
 * to the game's screen controller.
 */
public final class StartScreen extends Scene {
	private Texture logo;

	@Override
	public void show() {
		logo = new Texture("logo.png");
	}

	@Override
	public void draw(SpriteBatch batch, float delta) {
		if (GameGlobals.fontsReady) {
			logo.dispose();
			TorvetecActivity.instance.onStartGame();
			TorvetecGame.setScene(GameGlobals.currentScreen);
			return;
		}
		// With a 480 wide screen, x 120 plus width 240 leaves 120 on each side, and y 340 plus
		// half of 120 puts its centre at 400.
		batch.draw(logo, 120, 340, 240, 120);
	}
}
