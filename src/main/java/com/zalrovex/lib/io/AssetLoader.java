/*
 * Opens a packaged asset as a raw InputStream and hands it to the caller, who then owns the
 * stream.
 */
package com.zalrovex.lib.io;

import com.badlogic.gdx.Gdx;
import com.zalrovex.lib.TorvetecActivity;

import java.io.IOException;
import java.io.InputStream;

/**
 * A packaged file under assets/, read through libGDX once it runs, else through the activity's
 * asset manager (loader threads may start first).
 */
public final class AssetLoader {
	private final InputStream stream;

	private AssetLoader(InputStream stream) {
		this.stream = stream;
	}

	/** type 4 is a packaged asset, the only kind the game opens. */
	public static AssetLoader open(String name, byte type) {
		// Gdx.files is null until the libGDX backend starts, so the activity's asset manager
		// serves reads made before that.
		if (Gdx.files != null)
			return new AssetLoader(Gdx.files.internal(name).read());
		try {
			return new AssetLoader(TorvetecActivity.instance.getAssets().open(name));
		} catch (IOException e) {
			// A missing asset ends in an unchecked exception that names it.
			throw new RuntimeException("no asset " + name, e);
		}
	}

	public InputStream getStream() {
		return stream;
	}
}
