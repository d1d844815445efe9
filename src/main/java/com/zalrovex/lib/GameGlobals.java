package com.zalrovex.lib;

import aurelienribon.tweenengine.m;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.c;
import com.badlogic.gdx.graphics.g2d.s;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.g;
import com.badlogic.gdx.utils.a;
import com.badlogic.gdx.utils.p;
import com.zalrovex.lib.ui.Scene;
import com.zalrovex.lib.ui.Tweens;
import com.zalrovex.lib.io.FileAccess;
import com.zalrovex.lib.util.Coords;
import com.zalrovex.lib.screen.ScreenManager;

public final class GameGlobals {
	public static c fontGenerator;
	public static BitmapFont defaultFont;
	public static ShapeRenderer shapeRenderer;
	public static s batch;
	public static float screenScale;
	public static float screenOffset;
	public static Scene currentScreen;
	public static Class screenClass;
	public static FileAccess fileAccess;
    public static final m tweenManager = Tweens.createManager();
	public static final p pool = new p();
	public static final p cache = new p();
	public static final p handlers = new p();
	public static final a buffers = new a();
	public static final a scratch = new a();
	public static final p fontMap = new p(5);
	public static String glyphCharset = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890\"!`?' .,;:()[]{}<>|/@\\^$-%+=#_&~*\u00a1\u00a2\u00a3\u00a4\u00a5\u00a6\u00a7\u00a8\u00a9\u00aa\u00ab\u00ac\u00ad\u00ae\u00af\u00b0\u00b1\u00b2\u00b3\u00b4\u00b5\u00b6\u00b7\u00b8\u00b9\u00ba\u00bb\u00bc\u00bd\u00be\u00bf";
	public static boolean fontsReady = false;
	public static boolean paused = false;
	/**
	 * 513 starts with bits 1 and 512 set.
	 */
	private static short stateFlags = 513;
	public static String pauseReason = "pause";

    public static final void clearPauseFlag() {
        clearFlag(64);
    }

	public static final void setFlag(int flag) {
		stateFlags |= flag;
	}

	public static void prepareBatch(s spriteBatch) {
		spriteBatch.e();
        spriteBatch.c();
		com.badlogic.gdx.scenes.scene2d.utils.a.a();
        spriteBatch.a();
	}

	public static void beginClip(s spriteBatch, float x, float y,
			float width, float height) {
        spriteBatch.c();
        spriteBatch.a();
		g clip = new g();
		g scissors = new g(x, Coords.flipY(y, height),
				width, height);
		com.badlogic.gdx.scenes.scene2d.utils.a.a(TorvetecGame.camera,
				spriteBatch.f(), scissors, clip);
		// An invalid clip rectangle throws with the requested bounds and the computed scissors,
		// instead of drawing unclipped.
		if (!com.badlogic.gdx.scenes.scene2d.utils.a.a(clip)) {
			throw new RuntimeException(
					"oh, no! clip is invalid that x " + x + " y " + y
							+ " width " + width + " height " + height
							+ " bounds " + scissors.toString()
							+ " scissors " + clip.toString());
		}
	}

	/**
	 * Sets bit 64, which makes onPause show the pause dialog. The first argument becomes the
	 * reason, and with none the reason is "pause".
	 */
	public static final void pauseFor(String... pauseReasons) {
		setFlag(64);
		if (pauseReasons.length > 0)
			pauseReason = pauseReasons[0];
		else
			pauseReason = "pause";
	}

	public static final void showPauseDialog() {
		ScreenManager.show(null, pauseReason);
	}

	public static final void clearFlag(int flag) {
		// XOR with 0xFFFF clears just that bit in the 16-bit field. For example, 577 with flag 64
		// gives 513.
		stateFlags &= (flag ^ 0xFFFF);
	}

	public static final void endPause() {
		showPauseDialog();
		TorvetecGame.instance.refresh();
	}

	public static final boolean hasFlag(int flag) {
		return 0 != (stateFlags & flag);
	}

	public static final void enableBlend() {
		com.badlogic.gdx.c_2.g.glEnable(3042);
		com.badlogic.gdx.c_2.g.glBlendFunc(770, 771);
	}

	public static void loadFonts() {
		boolean bool = false;
        for (com.badlogic.gdx.c.a localFileHandle : com.badlogic.gdx.c_2.e.b("font/").c())
            if (0 == localFileHandle.h().length())
                fontMap.a(localFileHandle.g(), new BitmapFont(
						localFileHandle));
		if (com.badlogic.gdx.c_2.e.c("/system/fonts/DroidSansFallback.ttf").d())
            fontGenerator = new c(
                    com.badlogic.gdx.c_2.e.c("/system/fonts/DroidSansFallback.ttf"));
		else {
            fontGenerator = new c(
                    com.badlogic.gdx.c_2.e.c("/system/fonts/DroidSans.ttf"));
			// Only without the fallback font: paused becomes true for non-English locales and
			// false for English. When the fallback font exists, paused keeps its previous value.
			if (!com.zalrovex.lib.util.LocaleInfo.language.equals("en"))
				bool = true;
			paused = bool;
		}
	}

	public static void loadAssetsAsync() {
		new LoaderThread().start();
	}

}
