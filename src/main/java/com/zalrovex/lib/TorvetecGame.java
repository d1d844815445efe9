/*
 * Reads the logical screen size and the data file name from a configuration class, then runs the
 * libGDX loop. create builds the shared drawing objects, starts loading and shows the chosen start
 * scene. render updates tweens and timers, then draws the current scene. Touches are scaled from
 * device pixels to logical units before they reach the scene.
 */
package com.zalrovex.lib;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.zalrovex.lib.system.TimerManager;
import com.zalrovex.lib.ui.Scene;

/**
 * The libGDX application: draws the current Scene each frame on a logical screen (y down) and
 * sends it the touches. The screen size and data file come from the CONF_ constants of the
 * game's configuration class.
 */
public final class TorvetecGame extends InputAdapter implements ApplicationListener {
	public static OrthographicCamera camera;
	public static TorvetecGame instance;
	public static Scene scene;
	public static int screenWidth;
	public static int screenHeight;
	public static String dataFile;
	final TorvetecActivity activity;

	public TorvetecGame(Class config, TorvetecActivity activity) {
		this.activity = activity;
		instance = this;
		try {
			// getInt(null) reads a static field. A missing, non-static or non-int field throws,
			// and any such failure becomes an IllegalArgumentException that names the class.
			screenWidth = config.getField("CONF_SCREEN_WIDTH").getInt(null);
			screenHeight = config.getField("CONF_SCREEN_HEIGHT").getInt(null);
			dataFile = (String) config.getField("CONF_DATA_FILE").get(null);
		} catch (Exception e) {
			throw new IllegalArgumentException("missing CONF_ constant in " + config, e);
		}
	}

	/** Runs once the view exists: the touches of the GL view come here. */
	public void init() {
		Gdx.input.setInputProcessor(this);
	}

	public static void setScene(Scene next) {
		// The field is set before show runs, so show already sees this scene as the current one.
		scene = next;
		next.show();
	}

	@Override
	public void create() {
		GameGlobals.batch = new SpriteBatch();
		camera = new OrthographicCamera();
		// Passing true makes y grow downward, which matches the flipped regions and the top-left
		// coordinates that scenes use.
		camera.setToOrtho(true, screenWidth, screenHeight);
		GameGlobals.shapeRenderer = new ShapeRenderer();
		GameGlobals.defaultFont = new BitmapFont(true);
		GameGlobals.loadFonts();
		activity.sendNotification();
		GameGlobals.loadAssetsAsync();
		((GameSetup) activity.parentListener).setStartScreen();
		// GameGlobals.screenClass is read only after setStartScreen has run. newInstance needs an
		// accessible no-argument constructor, and any failure is rethrown unchecked.
		try {
			setScene((Scene) GameGlobals.screenClass.newInstance());
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void resize(int width, int height) {
		// Converts device pixels to logical units. With 480 logical units and a view 1080 pixels
		// wide, scaleX is 0.444, so a touch at x 540 reaches the scene as 240.
		GameGlobals.scaleX = (float) screenWidth / width;
		GameGlobals.scaleY = (float) screenHeight / height;
	}

	@Override
	public void render() {
		float delta = Gdx.graphics.getDeltaTime();
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// Tweens and timers advance before the scene draws, so the scene shows this frame's
		// positions.
		GameGlobals.tweenManager.update(delta);
		TimerManager.update(delta);
		camera.update();
		GameGlobals.batch.setProjectionMatrix(camera.combined);
		GameGlobals.batch.begin();
		scene.draw(GameGlobals.batch, delta);
		GameGlobals.batch.end();
	}

	/** Asks for a new frame. */
	public void refresh() {
		Gdx.graphics.requestRendering();
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		scene.touchDown(x * GameGlobals.scaleX, y * GameGlobals.scaleY);
		return true;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		scene.touchDragged(x * GameGlobals.scaleX, y * GameGlobals.scaleY);
		return true;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		scene.touchUp(x * GameGlobals.scaleX, y * GameGlobals.scaleY);
		return true;
	}

	@Override
	public void pause() {
		scene.pause();
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}
}
