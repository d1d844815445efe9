/*
 * Caches one Sound per file name and plays it on request, and keeps at most one Music streaming.
 * The name and loop flag of the requested music are remembered even while music is off, so
 * setMusicEnabled(true) can start it again.
 */
package com.zalrovex.lib.audio;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * Sound effects and music, files under assets/sound/. Music and sound can be switched off; the
 * music that was asked for starts again when music is switched back on.
 */
public final class SoundPlayer {
	private static final ObjectMap<String, Sound> sounds = new ObjectMap<String, Sound>();
	private static boolean soundEnabled = true;
	private static boolean musicEnabled = true;
	private static Music music;
	private static String musicName;
	private static boolean musicLoop;

	public static synchronized void preload(String... names) {
		// Names already in the cache are skipped, so preloading a name twice loads it once.
		for (String name : names)
			if (!sounds.containsKey(name))
				sounds.put(name, Gdx.audio.newSound(Gdx.files.internal("sound/" + name)));
	}

	public static void play(String name) {
		// Switching sound off only blocks new plays; sounds already playing go on.
		if (!soundEnabled)
			return;
		preload(name);
		sounds.get(name).play();
	}

	public static synchronized void playMusic(String name, boolean loop) {
		if (music != null) {
			music.dispose();
			music = null;
		}
		musicName = name;
		musicLoop = loop;
		if (!musicEnabled)
			return;
		music = Gdx.audio.newMusic(Gdx.files.internal("sound/" + name));
		music.setLooping(loop);
		music.play();
	}

	public static void setSoundEnabled(boolean enabled) {
		soundEnabled = enabled;
	}

	public static synchronized void setMusicEnabled(boolean enabled) {
		// An unchanged setting returns here, so enabling music while it is already on does not
		// restart the track.
		if (musicEnabled == enabled)
			return;
		musicEnabled = enabled;
		if (!enabled && music != null) {
			music.dispose();
			music = null;
		} else if (enabled && musicName != null) {
			playMusic(musicName, musicLoop);
		}
	}
}
