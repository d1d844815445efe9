// Stands in for the device's EGL under libGDX's AndroidGraphics: there is no GPU, so the
// checks and logs that ask EGL answer here, and pause/destroy, which wait for the GL thread,
// run that thread's part (onDrawFrame) at once, because Host draws the frames on this thread.
package com.zalrovex.host;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import javax.microedition.khronos.egl.EGLConfig;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {
	@RealObject
	AndroidGraphics real;

	@Implementation
	protected boolean checkGL20() {
		return true;
	}

	/**
	 * Logs nothing, whereas libGDX logs the chosen EGL config's colour, depth, stencil and sample
	 * settings here.
	 */
	@Implementation
	protected void logConfig(EGLConfig config) {
	}

	@Implementation
	protected void pause() {
		if (!stop("pause"))
			return;
		real.onDrawFrame(Host.gl);
	}

	@Implementation
	protected void destroy() {
		stop("destroy");
		real.onDrawFrame(Host.gl);
	}

	/** Sets the flag the GL thread acts on; false when the app was not running. */
	private boolean stop(String flag) {
		Object synch = ReflectionHelpers.getField(real, "synch");
		synchronized (synch) {
			boolean running = ReflectionHelpers.getField(real, "running");
			if (!running && flag.equals("pause"))
				return false;
			ReflectionHelpers.setField(real, "running", false);
			ReflectionHelpers.setField(real, flag, true);
		}
		return true;
	}
}
