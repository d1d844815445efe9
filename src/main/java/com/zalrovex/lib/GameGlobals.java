/*
 * Holds static state shared across the game library: the batch, renderers, fonts, scale values,
 * current screen and file access, plus shared maps and arrays and a 16-bit set of feature flags.
 * Flag bits are changed with setFlag and clearFlag and read with hasFlag. Bit 64 marks a pending
 * pause, whose reason string showPauseDialog passes to a popup. beginClip and endClip must be
 * called as a pair around drawing that should be cut to a rectangle, because each one restarts the
 * batch and pushes or pops one scissor on the libGDX ScissorStack.
 */
package com.zalrovex.lib;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.zalrovex.lib.ui.Scene;
import com.zalrovex.lib.anim.Tweens;
import com.zalrovex.lib.io.FileAccess;
import com.zalrovex.lib.util.Coords;
import com.zalrovex.lib.nav.Navigator;

public final class GameGlobals {
	public static FreeTypeFontGenerator fontGenerator;
	public static BitmapFont defaultFont;
	public static ShapeRenderer shapeRenderer;
	public static SpriteBatch batch;
	public static float screenScale;
	public static float screenOffset;
	public static float scaleX = 1;
	public static float scaleY = 1;
	public static Scene currentScreen;
	public static Class screenClass;
	public static FileAccess fileAccess;
    public static final TweenManager tweenManager = Tweens.createManager();
	public static final ObjectMap pool = new ObjectMap();
	public static final ObjectMap cache = new ObjectMap();
	public static final ObjectMap handlers = new ObjectMap();
	public static final Array buffers = new Array();
	public static final Array scratch = new Array();
	public static final ObjectMap fontMap = new ObjectMap(5);
	public static String glyphCharset = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890\"!`?' .,;:()[]{}<>|/@\\^$-%+=#_&~*\u00a1\u00a2\u00a3\u00a4\u00a5\u00a6\u00a7\u00a8\u00a9\u00aa\u00ab\u00ac\u00ad\u00ae\u00af\u00b0\u00b1\u00b2\u00b3\u00b4\u00b5\u00b6\u00b7\u00b8\u00b9\u00ba\u00bb\u00bc\u00bd\u00be\u00bf";
	public static boolean fontsReady = false;
	public static boolean fontMissing = false;
	/**
	 * 513 is 512 + 1, so only hasFlag(1) and hasFlag(512) are true at startup until setFlag adds
	 * more bits.
	 */
	private static short stateFlags = 513;
	public static String pauseReason = "pause";

    public static final void clearPauseFlag() {
        // Bit 64 is the pause bit that pauseFor sets.
        clearFlag(64);
    }

	public static final void setFlag(int flag) {
		stateFlags |= flag;
	}

	public static void endClip(SpriteBatch spriteBatch) {
		// The flush comes before the scissor pop, so sprites batched inside the clip are drawn
		// while it is still active. The batch is then restarted for unclipped drawing.
		spriteBatch.flush();
        spriteBatch.end();
		com.badlogic.gdx.scenes.scene2d.utils.ScissorStack.popScissors();
        spriteBatch.begin();
	}

	public static void beginClip(SpriteBatch spriteBatch, float x, float y,
			float width, float height) {
        // Ending and restarting the batch draws everything queued so far before the new scissor
        // takes effect.
        spriteBatch.end();
        spriteBatch.begin();
		Rectangle scissors = new Rectangle();
		// The y coordinate is converted through Coords.flipY before the screen scissor is computed
		// against the game camera.
		Rectangle area = new Rectangle(x, Coords.flipY(y, height),
				width, height);
		com.badlogic.gdx.scenes.scene2d.utils.ScissorStack.calculateScissors(TorvetecGame.camera,
				spriteBatch.getTransformMatrix(), area, scissors);
		// pushScissors returns false when the computed area has no size. This throws instead of
		// drawing with a bad clip.
		if (!com.badlogic.gdx.scenes.scene2d.utils.ScissorStack.pushScissors(scissors)) {
			throw new RuntimeException(
					"oh, no! clip is invalid that x " + x + " y " + y
							+ " width " + width + " height " + height
							+ " bounds " + area.toString()
							+ " scissors " + scissors.toString());
		}
	}

	public static final void pauseFor(String... pauseReasons) {
		setFlag(64);
		// Only the first reason is kept. With no arguments the reason falls back to "pause".
		if (pauseReasons.length > 0)
			pauseReason = pauseReasons[0];
		else
			pauseReason = "pause";
	}

	public static final void showPauseDialog() {
		Navigator.showPopup(null, pauseReason);
	}

	public static final void clearFlag(int flag) {
		// The mask inverts the low 16 bits. For example, clearFlag(64) ANDs with 0xFFBF, which
		// clears bit 64 and keeps the rest. The compound assignment narrows the result back to
		// short.
		stateFlags &= (flag ^ 0xFFFF);
	}

	public static final void endPause() {
		// Shows the pause popup and refreshes the game. The pause bit is cleared only by
		// clearPauseFlag.
		showPauseDialog();
		TorvetecGame.instance.refresh();
	}

	public static final boolean hasFlag(int flag) {
		// This is true when any bit of the mask is set. hasFlag(30) is true if any of 2, 4, 8 or
		// 16 is set.
		return 0 != (stateFlags & flag);
	}

	public static final void enableBlend() {
		com.badlogic.gdx.Gdx.gl.glEnable(com.badlogic.gdx.graphics.GL20.GL_BLEND);
		com.badlogic.gdx.Gdx.gl.glBlendFunc(com.badlogic.gdx.graphics.GL20.GL_SRC_ALPHA, com.badlogic.gdx.graphics.GL20.GL_ONE_MINUS_SRC_ALPHA);
	}

	public static void loadFonts() {
        // Files in font/ with no extension are loaded as bitmap fonts, keyed by file name.
        for (com.badlogic.gdx.files.FileHandle localFileHandle : com.badlogic.gdx.Gdx.files.internal("font/").list())
            if (0 == localFileHandle.extension().length())
                fontMap.put(localFileHandle.name(), new BitmapFont(
						localFileHandle));
		// The FreeType generator prefers the system fallback font and uses DroidSans otherwise.
		if (com.badlogic.gdx.Gdx.files.absolute("/system/fonts/DroidSansFallback.ttf").exists())
            fontGenerator = new FreeTypeFontGenerator(
                    com.badlogic.gdx.Gdx.files.absolute("/system/fonts/DroidSansFallback.ttf"));
		else {
            fontGenerator = new FreeTypeFontGenerator(
                    com.badlogic.gdx.Gdx.files.absolute("/system/fonts/DroidSans.ttf"));
			// Only without the fallback font: fontMissing becomes true for non-English locales and
			// false for English. When the fallback font exists, fontMissing keeps its previous value.
			fontMissing = !com.zalrovex.lib.util.LocaleInfo.language.equals("en");
		}
	}

	public static void loadAssetsAsync() {
		new LoaderThread().start();
	}

}
