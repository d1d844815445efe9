/*
 * Keeps four static on/off flags, for music, sound, vibration and tilt, saved through Storage.
 * Each toggle flips one flag, then saveSettings writes all four keys and saves. loadSettings reads
 * them back and sets any missing key to true. draw turns each flag into frame 0 when on and 1 when
 * off and sets it on its button every frame; the tilt flag drives the "btn_reset" button.
 */
package com.b.a.gameplay;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.zalrovex.lib.screen.BaseScreen;
import com.zalrovex.lib.util.Storage;
import com.zalrovex.lib.ui.SpriteNode;
import com.zalrovex.lib.widget.Component;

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

	private static void saveSettings() {
		Storage.putBoolean("music_flag", musicOn);
		Storage.putBoolean("sound_flag", soundOn);
		Storage.putBoolean("zhengdong_flag", vibrateOn);
		Storage.putBoolean("zhongli_flag", tiltOn);
		Storage.save();
	}

	/**
	 * Until this is called the flags keep their initial true values, whatever was stored.
	 */
	public static void loadSettings() {
		musicOn = Storage.hasBoolean("music_flag") ? Storage.getBoolean("music_flag") : true;
		soundOn = Storage.hasBoolean("sound_flag") ? Storage.getBoolean("sound_flag") : true;
		vibrateOn = Storage.hasBoolean("zhengdong_flag") ? Storage.getBoolean("zhengdong_flag") : true;
		tiltOn = Storage.hasBoolean("zhongli_flag") ? Storage.getBoolean("zhongli_flag") : true;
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
	public final void draw(SpriteBatch g, float tx, float ty) {
		super.draw(g, tx, ty);

		// These fields are recomputed on every draw and carry nothing from frame to frame.
		musicState = musicOn ? 0 : 1;
		soundState = soundOn ? 0 : 1;
		vibrateState = vibrateOn ? 0 : 1;
		tiltState = tiltOn ? 0 : 1;

		((SpriteNode) findChild("btn_music").content).setParam((byte) 4,
				new short[] { (short) musicState });
		((SpriteNode) findChild("btn_sound").content).setParam((byte) 4,
				new short[] { (short) soundState });
		((SpriteNode) findChild("btn_zhengdong").content).setParam((byte) 4,
				new short[] { (short) vibrateState });
		((SpriteNode) findChild("btn_reset").content).setParam((byte) 4,
				new short[] { (short) tiltState });

	}
}
