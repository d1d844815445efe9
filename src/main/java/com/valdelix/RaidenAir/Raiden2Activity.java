/*
 * Main game activity: onCreate starts the game framework with GameConfig, ScreenController and
 * ResourceLoader, then loads stage paths on a background thread that sets traceLoaded when
 * finished. Accelerometer readings are turned into moves of Player's target point. A screen-dim
 * wake lock and the sensor listener are taken in onCreate and again on every resume. The result,
 * success, failure, cancel, timeout and accuracy callbacks have empty bodies.
 */
package com.valdelix.RaidenAir;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.os.Vibrator;

import com.game.core.controller.ScreenController;
import com.talvodor.game.data.StagePathLoader;
import com.b.a.gameplay.GameScreen;
import com.b.a.gameplay.SettingsScreen;
import com.game.entities.Player;
import com.zalrovex.lib.TorvetecActivity;
import com.zalrovex.lib.nav.Navigator;

public class Raiden2Activity extends TorvetecActivity implements SensorEventListener,Runnable { 
	private SensorManager sensorManager = null;private Sensor accelerometer = null;
	private PowerManager powerManager = null;private WakeLock wakeLock = null; 
	/**
	 * Set to true by the loader thread only once StagePathLoader's constructor has returned.
	 */
	public static boolean traceLoaded=false;
	@Override
	public void onBackPressed ()
	{
		// Back is handed to Navigator instead of the default finish.
		Navigator.handleBack();
	}
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		this.startGame(GameConfig.class, ScreenController.class, new ResourceLoader());

			new Thread(this).start();
		    sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE); 
			accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER); 
			sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_FASTEST);
			powerManager = (PowerManager) getSystemService(POWER_SERVICE); 
			wakeLock =powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Lock");
			// Without reference counting one release undoes any number of acquires, so the
			// acquires in onCreate and onResume are both ended by the single release in onPause.
			wakeLock.setReferenceCounted(false);
			wakeLock.acquire();
			
			// Always the English table; chineseAchievementTable is not selected here.
			GameConfig.achievements=GameConfig.englishAchievementTable;

	}

	// The tilt sensor and the screen's wake lock are held only while the game is in front.
	@Override
	public void onPause() {
		super.onPause();
		sensorManager.unregisterListener(this);
		wakeLock.release();
	}

	@Override
	public void onResume() {
		super.onResume();
		sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_FASTEST);
		wakeLock.acquire();
	}

	@Override
	public void onResult(int status) {

	}


	@Override
	public void onFailure(int what, Object... args) {

	}

	@Override
	public void onSuccess(int what, Object... args) {

	}


	@Override
	public void onCancel(int what, Object... args) {

	}

	@Override
	public void onTimesOut(int what, Object... args) {

	}

	@Override
	public void onSensorChanged(SensorEvent event) { 
		// Tilt is ignored while a finger is down, the game is paused, the player is not dragging,
		// a bomb is active, the player is dead, auto-scroll is on or tilt is switched off in
		// settings.
		if(TouchView.touching||GameScreen.paused||!Player.dragging
				||Player.bombActive||Player.dead||Player.autoScroll||!SettingsScreen.tiltOn)
			return;
			sensorX = event.values[SensorManager.DATA_X];// x轴方向的重力加速度，向右为正 
			sensorY = event.values[SensorManager.DATA_Y];// y轴方向的重力加速度，向前为正 
			// Each reading moves the target by twice the acceleration, with x inverted: sensorX 3
			// and sensorY 2.5 lower targetX by 6 and raise targetY by 5.
			Player.targetX-=2*sensorX;
			Player.targetY+=2*sensorY;
			    // Clamps x to 0..480 and y to 150..800, where 150 is 800/4 - 50 in integer
			    // arithmetic.
			    if(Player.targetX<0)Player.targetX=0;
			    else if(Player.targetX>GameConfig.CONF_SCREEN_WIDTH)Player.targetX=GameConfig.CONF_SCREEN_WIDTH;
			    if(Player.targetY<GameConfig.CONF_SCREEN_HEIGHT/4-50)Player.targetY=GameConfig.CONF_SCREEN_HEIGHT/4-50;
			    else if(Player.targetY>GameConfig.CONF_SCREEN_HEIGHT)Player.targetY=GameConfig.CONF_SCREEN_HEIGHT;
	}

	@Override
	public void onAccuracyChanged(Sensor arg0, int arg1) {

	}
	private float sensorX = 0; 
	private float sensorY = 0;

	
	/**
	 * Does nothing when isVibrate is false; needs TorvetecActivity.instance to be set.
	 */
	public static void vibrate2(long milliseconds,boolean isVibrate) { 
		if(isVibrate){
			 Vibrator vibrator = (Vibrator)TorvetecActivity.instance.getSystemService(VIBRATOR_SERVICE);
			 vibrator.vibrate(milliseconds);
		}
    }
	@Override
	public void run() {
		// The loader is not kept; only the work done while constructing it matters.
		new StagePathLoader(); 
		System.out.println("加载轨迹完毕-------------------->");
		traceLoaded=true;
	}
}
