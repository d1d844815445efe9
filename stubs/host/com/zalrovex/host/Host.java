// Stands in for the device around the app under Robolectric: the GL thread (surface set up
// once, then one onDrawFrame a frame, 60 frames a second), the media files of assets/sound,
// the system font /system/fonts/DroidSans.ttf, the device id, the touch screen, the
// accelerometer, the back key and the activity lifecycle (home key, back to the app, a
// fresh start).
package com.zalrovex.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;

import java.io.File;
import java.io.FileDescriptor;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

public final class Host {
	/** The logical screen that steps give coordinates in. */
	public static final int WIDTH = 480, HEIGHT = 800;
	static final long FRAME_NANOS = 1000000000L / 60;
	static final String FONT = "/system/fonts/DroidSans.ttf";
	static final String MACHINE_FONT = "/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf";

	/** The GL10 the GL thread hands to the renderer: it only answers glGetString. */
	public static final GL10 gl = (GL10) Proxy.newProxyInstance(Host.class.getClassLoader(),
			new Class[] { GL10.class }, (proxy, method, args) -> {
				// Unlike a real GL10, which renders, this proxy draws nothing: only glGetString
				// answers, and every other method returns false, 0 or null according to its return
				// type.
				if (method.getName().equals("glGetString"))
					return glString((Integer) args[0]);
				Class<?> type = method.getReturnType();
				if (type == boolean.class)
					return false;
				return type == int.class ? 0 : null;
			});

	public static ActivityController<? extends Activity> controller;
	public static Activity activity;
	static AndroidGraphics graphics;
	static boolean paused, ended;
	static long lastFrame;
	static long downTime;

	static String glString(int name) {
		switch (name) {
		case GL10.GL_VENDOR:
			// These are fixed strings, not the vendor, renderer and version a real driver reports.
			return "host";
		case GL10.GL_RENDERER:
			return "host stand-in";
		case GL10.GL_VERSION:
			return "OpenGL ES 2.0 host";
		default:
			return "";
		}
	}

	/** Starts the activity, and for a libGDX app its surface; libGDX's create runs here. */
	public static Activity start(Class<? extends Activity> type) throws Exception {
		installFont();
		registerSounds();
		// Every device has an id; Robolectric's has none.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
				"a1b2c3d4e5f60718");
		controller = Robolectric.buildActivity(type);
		activity = controller.get();
		SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		controller.setup();
		paused = ended = false;
		shadowOf(Looper.getMainLooper()).idle();
		graphics = null;
		if (activity instanceof AndroidApplication) {
			graphics = (AndroidGraphics) ((AndroidApplication) activity).getGraphics();
			Method setupGL = AndroidGraphics.class.getDeclaredMethod("setupGL", GL10.class);
			setupGL.setAccessible(true);
			setupGL.invoke(graphics, gl);
			graphics.onSurfaceChanged(gl, graphics.getView().getWidth(), graphics.getView().getHeight());
		}
		frame();
		return activity;
	}

	/** One frame: the UI thread's messages up to now, then the GL thread's onDrawFrame. */
	public static void frame() throws InterruptedException {
		long wait = lastFrame + FRAME_NANOS - System.nanoTime();
		if (wait > 0)
			Thread.sleep(wait / 1000000, (int) (wait % 1000000));
		lastFrame = System.nanoTime();
		// Android's clock, which libGDX's frame time reads, moves 1/60 s a frame.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(FRAME_NANOS));
		// Unlike Android's GL thread, which calls onDrawFrame on its own frame after frame, here a
		// frame is drawn only when a test calls frame(), and never while paused.
		if (graphics != null && !paused)
			graphics.onDrawFrame(gl);
		// A finished activity is paused, stopped and destroyed, as on a device.
		if (activity.isFinishing() && !ended)
			end();
	}

	public static void frames(int count) throws InterruptedException {
		for (int i = 0; i < count; i++)
			frame();
	}

	public static void tap(float x, float y) throws InterruptedException {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frame();
		touch(MotionEvent.ACTION_UP, x, y);
		frame();
	}

	/** Finger down at the first point, ten frames of moves to the second, up there. */
	public static void drag(float x1, float y1, float x2, float y2) throws InterruptedException {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		frame();
		for (int i = 1; i <= 10; i++) {
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
			frame();
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		frame();
	}

	/**
	 * A touch at a logical point, given to the activity's window, which hands it to the view
	 * that takes touches there (the GL view, or a view over it).
	 */
	static void touch(int action, float x, float y) {
		View screen = graphics != null ? graphics.getView() : activity.findViewById(android.R.id.content);
		int[] at = new int[2];
		screen.getLocationInWindow(at);
		long now = SystemClock.uptimeMillis();
		if (action == MotionEvent.ACTION_DOWN)
			downTime = now;
		MotionEvent event = MotionEvent.obtain(downTime, now, action, at[0] + x * screen.getWidth() / WIDTH,
				at[1] + y * screen.getHeight() / HEIGHT, 0);
		activity.dispatchTouchEvent(event);
		event.recycle();
	}

	/** An accelerometer reading (x, y, 0) to every listener of the activity's sensors. */
	public static void tilt(float x, float y) throws InterruptedException {
		SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
				.setValues(new float[] { x, y, 0 }).setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
		frame();
	}

	/** The back key goes to an open dialog first, as on a device; else to the activity. */
	public static void back() throws InterruptedException {
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing())
			dialog.onBackPressed();
		else
			activity.onBackPressed();
		frame();
	}

	/** Clicks the view with id buttonN of the activity's layout. */
	public static void click(String name) throws InterruptedException {
		int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
		View view = id == 0 ? null : activity.findViewById(id);
		if (view == null)
			throw new IllegalArgumentException("no view " + name);
		view.performClick();
		frame();
	}

	/** The home key: the app goes to the background and stops drawing. */
	public static void pause() throws InterruptedException {
		controller.pause().stop();
		paused = true;
		frame();
	}

	/** Back to the app. */
	public static void resume() throws InterruptedException {
		controller.restart().resume();
		paused = false;
		frame();
	}

	/** The app ends (as after its exit) and is started again in the same process. */
	public static void restart() throws Exception {
		Class<? extends Activity> type = activity.getClass();
		activity.finish();
		if (!ended)
			end();
		start(type);
	}

	static void end() {
		if (!paused)
			controller.pause().stop();
		controller.destroy();
		ended = true;
		graphics = null;
	}

	static void installFont() throws Exception {
		File font = new File(FONT);
		if (font.exists())
			return;
		font.getParentFile().mkdirs();
		Files.copy(Paths.get(MACHINE_FONT), font.toPath());
	}

	/**
	 * MediaPlayer knows each file of assets/sound, as libGDX opens it: a file descriptor of
	 * the asset, with its offset. Descriptors are told apart by the file they open.
	 */
	static void registerSounds() throws Exception {
		DataSource.setFileDescriptorTransform((fd, offset) -> fileOf(fd) + "@" + offset);
		AssetManager assets = RuntimeEnvironment.getApplication().getAssets();
		for (String name : assets.list("sound")) {
			AssetFileDescriptor asset = assets.openFd("sound/" + name);
			// Every sound file gets the same fixed duration and no preparation delay, unlike a
			// real MediaPlayer, which reports each file's own length.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(asset.getFileDescriptor(),
					asset.getStartOffset(), asset.getLength()), new ShadowMediaPlayer.MediaInfo(3600000, 0));
			asset.close();
		}
	}

	static String fileOf(FileDescriptor fd) {
		try {
			int number = ReflectionHelpers.getField(fd, "fd");
			return Files.readSymbolicLink(Paths.get("/proc/self/fd/" + number)).toString();
		} catch (Exception e) {
			return fd.toString();
		}
	}
}
