/*
 * Runs per-frame game work on its own thread while running is true and the game screen is not
 * paused: view and camera, enemies, items, bullets, player fire and banners. It also shows
 * one-shot banners when the camera reaches the miss or danger lines, and flashes the background
 * after the danger line.
 */
package com.b.a.loop;

import com.talvodor.game.data.Banner;
import com.game.entities.BulletManager;
import com.game.entities.EnemyManager;
import com.game.entities.ItemManager;
import com.game.entities.OrbitWeapon;
import com.game.entities.Player;
import com.b.a.gameplay.GameScreen;
import com.game.core.controller.ScreenController;
import com.valdelix.RaidenAir.GameConfig;

public final class GameLoop implements Runnable
{
	/**
	 * Volatile so a write from another thread reaches this loop; setting it false ends run after
	 * the current frame.
	 */
	public static volatile boolean running = false;
	boolean flashing = false;
	int flashFrames= 0;
	int flashCycles = 0;

	@Override
	public final void run()
	{
		while (running)
		{
			if (!GameScreen.paused)
			{
				long start = System.currentTimeMillis();

				ScreenController.gameView.updateEntities();
				ScreenController.gameView.refreshHud();
				ScreenController.gameView.applyOffset();
				ScreenController.gameView.clampCamera();

				EnemyManager.updateAll();
				// Wave spawning depends on GameConfig.endlessMode, so enemies already on screen
				// still update when it is off.
				if (GameConfig.endlessMode)
				{
					EnemyManager.spawnWave();
				}
				ItemManager.update();
				BulletManager.update();

				if (ScreenController.gameView.missLine != 0)
				{
					// Fires when the camera Y is within 5 units of the line; resetting the line to
					// 0 skips the outer check after that, so the banner shows once.
					if (Math.abs(ScreenController.gameView.missLine - ScreenController.gameView.getCameraY()) <= 5)
					{
						Banner.acquire((byte) 0, -132);
						ScreenController.gameView.missLine = 0;
					}
				}

				if (ScreenController.gameView.dangerLine != 0)
				{
					if (Math.abs(ScreenController.gameView.dangerLine - ScreenController.gameView.getCameraY()) <= 5)
					{
						Banner.acquire((byte) 1, 400);
						ScreenController.gameView.dangerLine = 0;
						flashing = true;
					}
				}

				// flash the background after the danger line was reached
				if (flashing)
				{
					// Example: frames 1 to 4 keep flashCycles at 0 and draw red; every fifth frame
					// advances it, so red returns at 3, 6, 9 and so on, and at 20, after 100
					// frames, the base colour is restored.
					flashFrames++;
					if (flashFrames >= 5)
					{
						flashCycles++;
						flashFrames = 0;
					}
					if (flashCycles % 3 == 0)
					{
						ScreenController.gameView.background.mapLayer.setColor(0xFFE21E1E);
					}
					else
					{
						ScreenController.gameView.background.mapLayer.setColor(ScreenController.gameView.background.baseColor);
					}
					if (flashCycles >= 20)
					{
						ScreenController.gameView.background.mapLayer.setColor(ScreenController.gameView.background.baseColor);
						flashing = false;
						flashFrames= 0;
						flashCycles = 0;
					}
				}

				if (!Player.dead && !Player.autoScroll && !Player.bombActive && Player.dragging)
				{
					ScreenController.gameView.player.fire();
				}

				OrbitWeapon.updateAll();
				Banner.update();
				Banner.spawnForAchievements();

				int elapsed = (int) (System.currentTimeMillis() - start);
				System.out.println("diffTime------->" + elapsed);
				// keep each frame at least 60 ms long
				while (elapsed <= 60)
				{
					// Spins with yield rather than sleeping; a frame that already took over 60 ms
					// leaves at once.
					elapsed = (int) (System.currentTimeMillis() - start);
					Thread.yield();
				}
			}
		}
	}
}
