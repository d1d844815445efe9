package com.b.a.gameplay;

import com.badlogic.gdx.graphics.g2d.s;
import com.zalrovex.lib.screen.BaseScreen;
import com.zalrovex.lib.util.Prefs;
import com.zalrovex.lib.widget.Animation;
import com.zalrovex.lib.widget.Component;

/**
 * Music, sound, vibration and tilt switches, held in static flags and persisted through Prefs.
 */
public final class SettingsScreen extends BaseScreen {
	public static boolean musicOn = true;
	public static boolean soundOn = true;
	public static boolean vibrateOn = true;
	public static boolean tiltOn = true;

	private int musicState = 0;
	private int soundState = 0;
	private int vibrateState = 0;
	private int tiltState = 0;

	public SettingsScreen(Component parent) {
		super(parent);
	}

	public static void toggleVibrate() {
		vibrateOn = !vibrateOn;
		saveSettings();
	}

	public static void toggleTilt() {
		tiltOn = !tiltOn;
		saveSettings();
	}

	/**
	 * Writes all four flags and flushes on every toggle. The keys must match those read in
	 * loadSettings.
	 */
	private static void saveSettings() {
		Prefs.putBoolean("music_flag", musicOn);
		Prefs.putBoolean("sound_flag", soundOn);
		Prefs.putBoolean("zhengdong_flag", vibrateOn);
		Prefs.putBoolean("zhongli_flag", tiltOn);
		Prefs.flush();
	}

	/**
	 * A missing key counts as true, so with no stored settings everything starts on.
	 */
	public static void loadSettings() {
		musicOn = Prefs.contains("music_flag") ? Prefs.getBoolean("music_flag") : true;
		soundOn = Prefs.contains("sound_flag") ? Prefs.getBoolean("sound_flag") : true;
		vibrateOn = Prefs.contains("zhengdong_flag") ? Prefs.getBoolean("zhengdong_flag") : true;
		tiltOn = Prefs.contains("zhongli_flag") ? Prefs.getBoolean("zhongli_flag") : true;
	}

	public static void toggleMusic() {
		musicOn = !musicOn;
		saveSettings();
	}

	public static void toggleSound() {
		soundOn = !soundOn;
		saveSettings();
	}

	@Override
	public final void draw(s g, float tx, float ty) {
		super.draw(g, tx, ty);

		// State 0 means on and 1 means off. The tilt flag is shown on btn_reset.
		musicState = musicOn ? 0 : 1;
		soundState = soundOn ? 0 : 1;
		vibrateState = vibrateOn ? 0 : 1;
		tiltState = tiltOn ? 0 : 1;

		((Animation) find("btn_music").content).setAttribute((byte) 4,
				new short[] { (short) musicState });
		((Animation) find("btn_sound").content).setAttribute((byte) 4,
				new short[] { (short) soundState });
		((Animation) find("btn_zhengdong").content).setAttribute((byte) 4,
				new short[] { (short) vibrateState });
		((Animation) find("btn_reset").content).setAttribute((byte) 4,
				new short[] { (short) tiltState });

	}
}
