/*
 * Runs one level of a vertically scrolling shooter. The constructor loads the level map, turns its
 * spawn markers into static Bullet (enemy) and Slot (item) pool entries, and initialises the
 * static entity managers. onLoad moves the HUD widgets out of the layout into private lists,
 * starts the music and a GameLoop on its own thread, and posts a ViewAdder. updateEntities hands
 * pooled entries to EnemyManager.spawn or ItemManager.spawn as the camera nears them and picks the
 * scroll step that applyOffset uses; clampCamera wraps the camera at the top. Most shared state is
 * static (paused, overheadOffset, Player, GameConfig, the pools), so dispose must clear running
 * and join the loop thread before another screen starts one.
 */
package com.b.a.gameplay;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.b.a.loop.GameLoop;
import com.talvodor.game.data.Banner;
import com.talvodor.game.data.Bullet;
import com.talvodor.game.data.Slot;
import com.talvodor.game.data.Toast2;
import com.game.entities.AttackSequence;
import com.game.entities.BulletManager;
import com.game.entities.Effect;
import com.game.entities.EffectManager;
import com.game.entities.EffectPool;
import com.game.entities.EnemyManager;
import com.game.entities.ItemManager;
import com.game.entities.OrbitWeapon;
import com.game.entities.Player;
import com.game.entities.ScrollingBackground;
import com.zalrovex.lib.GameGlobals;
import com.zalrovex.lib.TorvetecActivity;
import com.zalrovex.lib.audio.SoundPlayer;
import com.zalrovex.lib.map.MapObject;
import com.zalrovex.lib.map.MapParser;
import com.zalrovex.lib.nav.Navigator;
import com.zalrovex.lib.ui.LevelScreen;
import com.zalrovex.lib.ui.SpriteNode;
import com.zalrovex.lib.ui.TextNode;
import com.valdelix.RaidenAir.GameConfig;
import com.valdelix.RaidenAir.TouchView;

import java.util.ArrayList;

public final class GameScreen extends LevelScreen {
	/**
	 * Volatile so that a change made on one thread, such as the UI thread, is seen by reads on
	 * other threads such as the loop thread started in onLoad; onPause, pauseGame and dispose set
	 * it true, the constructor and resetPause set it false.
	 */
	public static volatile boolean paused = false;
	/**
	 * Static, so the value chosen by updateEntities (-5 or -10) carries over into the next
	 * GameScreen until updateEntities changes it again.
	 */
	public static int overheadOffset = -5;

	public GameLoop gameLoop;
	/** The thread that runs gameLoop; dispose waits for it to end. */
	private Thread loopThread;
	public Player player = null;
	/**
	 * Map y of the "miss" marker; it stays 0 in endless mode or when the map has none.
	 */
	public int missLine = 0;
	public int dangerLine = 0;
	/**
	 * Raw lists filled in onLoad with widgets taken out of children; draw casts them back to
	 * Panel.
	 */
	private ArrayList buttonList = new ArrayList();
	private ArrayList labelList = new ArrayList();
	int counter = 0;
	public String levelName;
	public static void resetPause() {
		GameScreen.paused = false;
	}

	public ScrollingBackground background;
	private com.zalrovex.lib.widget.Panel pauseButton;
	private com.zalrovex.lib.widget.Panel bombButton;
	private com.zalrovex.lib.widget.Panel slowButton;
	private com.zalrovex.lib.widget.Panel coinButton;
	private com.zalrovex.lib.widget.Panel shieldButton;
	private com.zalrovex.lib.widget.Panel scoreLabel;
	private com.zalrovex.lib.widget.Panel dazhaoNumLabel, slowNumLabel, coinNumLabel, shieldNumLabel, lifeNumLabel, heroTypeLabel;
	private com.zalrovex.lib.widget.Panel frameOverlay;
	private com.zalrovex.lib.widget.Panel narrowBanner;
	private com.zalrovex.lib.widget.Panel wideBanner;
	private com.zalrovex.lib.widget.Panel activeBanner;
	/**
	 * Moves the camera by the current step: -5 normally, -10 while updateEntities picks the larger
	 * step.
	 */
	public void applyOffset() {
		camera.scroll(GameScreen.overheadOffset);
	}
	/**
	 * Casting truncates the float position toward zero, so 12.9 reads as 12.
	 */
	public int getCameraX() { return (int)camera.x; }
	public int getCameraY() { return (int)camera.y; }
	// Wraps the camera back up once it reaches the top and moves the pending spawns along with it
	public void clampCamera()
	{
		// In endless mode the camera jumps by camera.height, otherwise by camera.height - 800.
		// Every entry not yet spawned has its damage (map y) raised by the same amount, so damage
		// - camera.y stays unchanged. Example: with height H, an entry at damage 100 and camera.y
		// 0 becomes 100 + H against camera.y H, still 100 apart.
		if(camera.y <= 0)
		{
			if(GameConfig.endlessMode)
			{
				camera.y = camera.height ;
				for(int ii = Bullet.pool.size() -1 ; ii >= 0 ; --ii)
				{
					// available is set once an entry has spawned, so spawned entries are left
					// unshifted.
					if(Bullet.pool.get(ii).available)
						continue;
					Bullet.pool.get(ii).damage += camera.height ;
				}
			}
			else
			{
				camera.y = camera.height - 800;
				for(int ii = Bullet.pool.size() -1 ; ii >= 0 ; --ii)
				{
					if(Bullet.pool.get(ii).available)
						continue;
					Bullet.pool.get(ii).damage += camera.height - 800;
				}
			}
		}
	}
	/**
	 * Called repeatedly; each call spawns whatever the camera has reached and then rechecks the
	 * scroll step.
	 */
	public void updateEntities() {
		for (int i = Bullet.pool.size() - 1; i >= 0; --i) {
			// Skips entries already handed to EnemyManager.
			if (Bullet.pool.get(i).available)
				continue;

			// velocityX is a 1-based index into stageOffsets, so 0 would index -1 and throw.
			// With an offset of 900 and a sprite 100 tall, the entry spawns once height - camera.y
			// exceeds 850.
			if (Bullet.pool.get(i).damage - camera.y > GameConfig.stageOffsets[Bullet.pool.get(i).velocityX - 1] - (EnemyManager.spriteByName.get(Bullet.pool.get(i).imageName).height >> 1)) {
				// Marked before spawning so each map entry spawns exactly once.
				Bullet.pool.get(i).available = true;
				// angle and damage hold the marker's map position; subtracting the camera gives
				// screen coordinates.
				EnemyManager.spawn(Bullet.pool.get(i).imageName, Bullet.pool.get(i).angle - camera.x, Bullet.pool.get(i).damage - camera.y, Bullet.pool.get(i).x, Bullet.pool.get(i).y, Bullet.pool.get(i).velocityX, Bullet.pool.get(i).velocityY, Bullet.pool.get(i).kind, Bullet.pool.get(i).delay, Bullet.pool.get(i).interval);
			}
		}

		// Items use the same rule as enemies, but with the first stage offset and no half-height
		// correction.
		for (int i = Slot.pool.size() - 1; i >= 0; --i) {
			if (Slot.pool.get(i).inUse)
				continue;

			// Example: an item at map y 1000 spawns once camera.y falls below 1000 -
			// stageOffsets[0].
			if (Slot.pool.get(i).y - camera.y > GameConfig.stageOffsets[0]) {
				Slot.pool.get(i).inUse = true;
				ItemManager.spawn(Slot.pool.get(i).type, (int) (Slot.pool.get(i).x - camera.x), (int) (Slot.pool.get(i).y - camera.y));
			}
		}
		// The step is only rechecked while dragging is false. Each branch that picks -5 sets
		// dragging true, so the check stops until dragging is cleared again.
		if (Player.dragging == false) {
			if (GameConfig.endlessMode) {
				// The endless level uses a fixed threshold; other levels stop 600 short of
				// camera.height.
				if (camera.y> 1940) {
					GameScreen.overheadOffset = -10;
				} else {
					GameScreen.overheadOffset = -5;
					Player.dragging = true;
					TouchView.touching = false;
				}
			} else {
				// Example: with camera.height 3000, camera.y 2500 (> 2400) keeps the -10 step,
				// while camera.y 2400 switches to -5 and clears TouchView.touching.
				if (camera.y > camera.height - 600) {
					GameScreen.overheadOffset = -10;
					Player.dragging = false;
				} else {
					GameScreen.overheadOffset = -5;
					Player.dragging = true;
					TouchView.touching = false;
				}
			}
		}	
	}

	// Turns the spawn markers of the loaded level into enemy and item entries and removes them from the map
	private void buildEntityLists() {

		// The endless level fills the pool with initPool and ignores map markers; missLine
		// and dangerLine keep their values.
		if (GameConfig.endlessMode) {
			Bullet.initPool();
		} else {
			// The pools are static, so entries left from an earlier level are dropped before this
			// map's markers are added.
			Bullet.pool.clear();
			Slot.pool.clear();
			// Walking backwards lets remove(i) drop the current marker without shifting any index
			// not yet visited.
			for (int i = levelMap.objects.size() - 1; i >= 0; --i) {
				if (levelMap.objects.get(i) instanceof MapObject) {
					// Names are matched in this order, so a name containing both "enemy" and
					// "boss" takes the enemy branch. params[6] is never passed.
					if (((MapObject) (levelMap.objects.get(i))).name.contains("enemy")) {
						Bullet.pool.add(new Bullet(((MapObject) (levelMap.objects.get(i))).name, ((MapObject) levelMap.objects.get(i)).params[0], ((MapObject) levelMap.objects.get(i)).params[1], ((MapObject) levelMap.objects.get(i)).params[2], ((MapObject) levelMap.objects.get(i)).params[3], (int) ((MapObject) levelMap.objects.get(i)).x, (int) ((MapObject) levelMap.objects.get(i)).y, ((MapObject) levelMap.objects.get(i)).params[4], ((MapObject) levelMap.objects.get(i)).params[5], ((MapObject) levelMap.objects.get(i)).params[7]));
						levelMap.objects.remove(i);
					}
					else if (((MapObject) (levelMap.objects.get(i))).name.contains("boss")) {
						// Bosses are built with exactly the same arguments as enemies; only the
						// name tells them apart.
						Bullet boss = new Bullet(((MapObject) (levelMap.objects.get(i))).name, ((MapObject) levelMap.objects.get(i)).params[0], ((MapObject) levelMap.objects.get(i)).params[1], ((MapObject) levelMap.objects.get(i)).params[2], ((MapObject) levelMap.objects.get(i)).params[3], (int) ((MapObject) levelMap.objects.get(i)).x, (int) ((MapObject) levelMap.objects.get(i)).y, ((MapObject) levelMap.objects.get(i)).params[4], ((MapObject) levelMap.objects.get(i)).params[5], ((MapObject) levelMap.objects.get(i)).params[7]);
						Bullet.pool.add(boss);
						levelMap.objects.remove(i);
					} else if (((MapObject) (levelMap.objects.get(i))).name.contains("drop")) {
						// A "drop" name that matches none of the cases keeps type 0, the same as
						// dropround.
						int value = 0;

						if (((MapObject) levelMap.objects.get(i)).name.equals("dropround")) {
							value = 0;
						} else if (((MapObject) levelMap.objects.get(i)).name.equals("dropupgrade")) {
							value = 1;
						} else if (((MapObject) levelMap.objects.get(i)).name.equals("dropbomb")) {
							value = 2;
						} else if (((MapObject) levelMap.objects.get(i)).name.equals("dropslow")) {
							value = 3;
						} else if (((MapObject) levelMap.objects.get(i)).name.equals("dropcoin")) {
							value = 4;
						} else if (((MapObject) levelMap.objects.get(i)).name.equals("dropshield")) {
							value = 5;
						} else if (((MapObject) levelMap.objects.get(i)).name.equals("dropcure")) {
							value = 6;
						}

						Slot.pool.add(new Slot(value, (int) ((MapObject) levelMap.objects.get(i)).x, (int) ((MapObject) levelMap.objects.get(i)).y));
						levelMap.objects.remove(i);
					} else if (((MapObject) (levelMap.objects.get(i))).name.contains("miss")) {
						System.out.println("misssssssssssssssssss-------------------->");
						// Because the walk runs backwards, the last value written comes from the
						// "miss" marker at the lowest index when there are several.
						missLine = (int) ((MapObject) levelMap.objects.get(i)).y;
						levelMap.objects.remove(i);
					} else if (((MapObject) (levelMap.objects.get(i))).name.contains("danger")) {
						// A "danger" marker gets the same treatment as "miss". Markers matching no
						// name stay in levelMap.objects and are drawn by group in draw.
						dangerLine = (int) ((MapObject) levelMap.objects.get(i)).y;
						levelMap.objects.remove(i);
					}
				}
			}
		}// end else
	}

	/**
	 * Draws in painter's order, so each later call appears on top: background and map layer,
	 * building and star groups, entities and effects, the cloud group, the remaining layout
	 * children, the energy bar, the buttons and labels, and finally Banner.
	 */
	@Override
	public void draw(SpriteBatch batch, float offsetX, float offsetY) {
		//背景
		background.render(batch);
		levelMap.backgroundLayer.draw(batch);

//建筑
		for (MapObject t : (ArrayList<MapObject>) levelMap.objects) {
			if (t instanceof MapObject) {
				if (t.group.contains("building") && t.visible) {
					// Map-to-screen conversion subtracts the camera. Buildings and stars are cut
					// to whole pixels, while clouds keep fractional positions.
					int dx = (int) ((t.x - camera.x));
					int dy = (int) ((t.y - camera.y));
					t.draw(batch, dx, dy);
				}
			}
		}

		//大气
		for (MapObject t : (ArrayList<MapObject>) levelMap.objects) {
			if (t instanceof MapObject) {
				if (t.group.contains("star") && t.visible) {
					int dx = (int) ((t.x - camera.x));
					int dy = (int) ((t.y - camera.y));
					t.draw(batch, dx, dy);
				}
			}
		}

		ItemManager.renderPickups(batch);
		EnemyManager.drawAll(batch);
		BulletManager.render(batch);
		player.draw(batch);
		AttackSequence.render(batch);
		OrbitWeapon.drawAll(batch);
		EffectPool.drawAll(batch);
		EffectManager.drawAll(batch);
		ItemManager.renderHazards(batch);
		Toast2.drawAll(batch);

		//云层
		for (MapObject t : (ArrayList<MapObject>) levelMap.objects) {
			if (t instanceof MapObject) {
				if (t.group.contains("yunceng") && t.visible) {
					float dx = t.x - camera.x;
					float dy = t.y - camera.y;
					t.draw(batch, dx, dy);
				}
			}
		}

		// The HUD widgets were removed from children in onLoad, so they are not drawn twice here.
		for (com.zalrovex.lib.widget.Panel b : (Iterable<com.zalrovex.lib.widget.Panel>) children) {
			if (b.isVisible()) {
				float dx = b.x + offsetX;
				float dy = b.y + offsetY;
				b.draw(batch, dx, dy);
			}
		}

		// The energy bar is scaled horizontally by the remaining energy
		frameOverlay.setScale(-64.0f, 14.0f, (float) Player.energy / Player.maxEnergy, 1.0f);
		frameOverlay.draw(batch, 149.0f, 107.0f);

		// Above 40% energy the wide banner is shown; exactly 40 of 100 gives 0.4, which is not
		// above the limit and picks the narrow one.
		if (((float) Player.energy / Player.maxEnergy) > 0.4) {
			activeBanner = wideBanner;
		} else {
			activeBanner = narrowBanner;
		}

		activeBanner.draw(batch, 149.0f, 108.0f);

		for (com.zalrovex.lib.widget.Panel b : (ArrayList<com.zalrovex.lib.widget.Panel>) buttonList) {
			if (b.isVisible()) {
				float dx = b.x + offsetX;
				float dy = b.y + offsetY;
				b.draw(batch, dx, dy);
			}
		}

		// Labels are drawn after the buttons, so a count sits on top of its button.
		for (com.zalrovex.lib.widget.Panel b : (ArrayList<com.zalrovex.lib.widget.Panel>) labelList) {
			if (b.isVisible()) {
				float dx = b.x + offsetX;
				float dy = b.y + offsetY;
				b.draw(batch, dx, dy);
			}
		}
		Banner.draw(batch);
	}

	public GameScreen(com.zalrovex.lib.widget.Panel parent) {
		super(parent);
		GameGlobals.pauseFor(new String[]{"pause"});
		MapParser.listener = new GameListener(this);
		// Endless mode always loads level031. Otherwise difficulty is 1-based, hence the -1, and
		// chapter indexes the inner array.
		levelName = GameConfig.endlessMode ? "level031" : GameConfig.levelNames[MissionSelectScreen.difficulty - 1][MissionSelectScreen.chapter];
		loadLevel(levelName);
		// Must follow loadLevel because it reads and prunes the freshly loaded levelMap.objects.
		buildEntityLists();
		// >> 1 halves the width, centring the camera horizontally; y starts at camera.height, the
		// same value clampCamera wraps to in endless mode.
		camera.setPosition(camera.width >> 1, camera.height);
		BulletManager.init();
		EnemyManager.loadEnemies();
		ItemManager.init();
		Toast2.initPanels();
		EffectPool.initPools();
		Effect.loadFrames();
		EffectManager.initPool();
		OrbitWeapon.initOrbits();
		AttackSequence.instance = new AttackSequence();

		// Score and result counters are static, so each new run zeroes them here.
		GameConfig.score = 0;
		ResultScreen.resetCounters();
		Banner.initPool();
		this.background = new ScrollingBackground();
		this.player = new Player();
		frameOverlay = new com.zalrovex.lib.widget.Panel(frameOverlay);
		frameOverlay.setDisplay(com.zalrovex.lib.widget.DisplayFactory.load("UI_game", 3));
		// wideBanner and narrowBanner are the two alternatives draw switches between by energy.
		wideBanner = new com.zalrovex.lib.widget.Panel(wideBanner);
		wideBanner.setDisplay(com.zalrovex.lib.widget.DisplayFactory.load("UI_game", 12));
		narrowBanner = new com.zalrovex.lib.widget.Panel(narrowBanner);
		narrowBanner.setDisplay(com.zalrovex.lib.widget.DisplayFactory.load("UI_game", 13));
		// dispose leaves paused true, so a new screen clears it before its loop starts.
		paused = false;
	}
	/**
	 * Each HUD widget goes through removeByName and into buttonList or labelList; draw draws those
	 * lists after the energy bar, in insertion order.
	 */
	@Override protected void onLoad() {
		super.onLoad();
		// Each widget is fetched before removeByName takes it out of children.
		pauseButton = findChild("btn_pash");
		removeByName("btn_pash");
		buttonList.add(pauseButton);
		bombButton = findChild("label_dazhao");
		removeByName("label_dazhao");
		buttonList.add(bombButton);
		slowButton = findChild("label_jiansu");
		removeByName("label_jiansu");
		buttonList.add(slowButton);
		coinButton = findChild("label_dianjin");
		removeByName("label_dianjin");
		buttonList.add(coinButton);
		shieldButton = findChild("label_wudi");
		removeByName("label_wudi");
		buttonList.add(shieldButton);
		scoreLabel = findChild("label_score");
		removeByName("label_score");
		labelList.add(scoreLabel);
		dazhaoNumLabel = findChild("label_dazhaonum");
		removeByName("label_dazhaonum");
		labelList.add(dazhaoNumLabel);
		slowNumLabel = findChild("label_jiansum");
		removeByName("label_jiansum");
		labelList.add(slowNumLabel);
		coinNumLabel = findChild("label_dianjinnum");
		removeByName("label_dianjinnum");
		labelList.add(coinNumLabel);
		shieldNumLabel = findChild("label_wudinum");
		removeByName("label_wudinum");
		labelList.add(shieldNumLabel);
		lifeNumLabel = findChild("label_lifenum");
		removeByName("label_lifenum");
		labelList.add(lifeNumLabel);
		heroTypeLabel = findChild("label_hero_type");
		removeByName("label_hero_type");
		labelList.add(heroTypeLabel);

		// Music is chosen by chapter even in endless mode, and the true argument loops it.
		SoundPlayer.playMusic(GameConfig.musicFiles[MissionSelectScreen.chapter], true);
		gameLoop = new GameLoop();
		// Set before start, so the flag is already true when the new thread begins.
		GameLoop.running = true;
		(loopThread = new Thread(gameLoop)).start();

		// ViewAdder runs later, when the activity's handler takes it, not inside onLoad.
		TorvetecActivity.instance.messageHandler.post(new ViewAdder(this));
	}
	@Override
	public void dispose() {
		// The base class is disposed first; the loop shutdown below follows it.
		super.dispose();
		// Clears the flag set in onLoad.
		GameLoop.running = false;
		// Waits for this screen's loop to see it, before a next screen (Retry) sets it again.
		try {
			loopThread.join();
		} catch (InterruptedException e) {
			// If interrupted, the wait is abandoned and the interrupt flag restored for the
			// caller.
			Thread.currentThread().interrupt();
		}
		// With no game, TouchView lets the touches through to the menus.
		paused = true;
		// The bullet lists are static, so they are emptied to keep them out of the next run.
		BulletManager.missiles.clear();
		BulletManager.bullets.clear();
	}
	/**
	 * Each button is tested on its own with strict inequalities, so edge pixels miss. Example: a
	 * button at x 10, width 50, accepts x 11 to 59.
	 */
	public void onTouch(int p_x, int p_y) {
		if (p_x > pauseButton.x && p_x < pauseButton.x + pauseButton.width && p_y > pauseButton.y && p_y < pauseButton.y + pauseButton.height) {
			pauseGame();
		}
		if (p_x > bombButton.x && p_x < bombButton.x + bombButton.width && p_y > bombButton.y && p_y < bombButton.y + bombButton.height) {
			// Charges are the sum of the slot count and starRatings; starRatings is spent first,
			// then the slot count. Example: slot1Enabled 1 and starRatings[3] 0 leaves 0 after one
			// bomb.
			if (Player.slot1Enabled + GameConfig.starRatings[3] > 0) {
				if (EffectPool.acquire(4) != null && Player.dead == false) {
					++GameConfig.achievementProgress[6];
					SoundPlayer.play("dazhao.ogg");
					if (GameConfig.starRatings[3] > 0) {
						--GameConfig.starRatings[3];
					} else {
						--Player.slot1Enabled;
					}
					++ResultScreen.bombUses;
					// Every alive enemy loses bombDamage[unlockFlags[0]] health.
					for (int i = EnemyManager.enemyPool.size() - 1; i >= 0; --i) {
						if (EnemyManager.enemyPool.get(i).alive)
							EnemyManager.enemyPool.get(i).health -= GameConfig.bombDamage[GameConfig.unlockFlags[0]];
					}
					// Only missiles that are both hit and active are reset, and both flags are
					// cleared.
					for (int i = BulletManager.missiles.size() - 1; i >= 0; --i) {
						if (!BulletManager.missiles.get(i).hit || !BulletManager.missiles.get(i).active)
							continue;
						BulletManager.missiles.get(i).active = false;
						BulletManager.missiles.get(i).hit = false;
					}
				}
			}
		}
		if (p_x > slowButton.x && p_x < slowButton.x + slowButton.width && p_y > slowButton.y && p_y < slowButton.y + slowButton.height) {
			// Slow pairs slot3Enabled with starRatings[1] and asks EffectPool for kind 3.
			if (Player.slot3Enabled + GameConfig.starRatings[1] > 0) {
				if (EffectPool.acquire(3) != null && Player.dead == false) {
					++GameConfig.achievementProgress[6];
					if (GameConfig.starRatings[1] > 0) {
						--GameConfig.starRatings[1];
					} else {
						--Player.slot3Enabled;
					}
					++ResultScreen.slowUses;
				}
			}
		}
		if (p_x > coinButton.x && p_x < coinButton.x + coinButton.width && p_y > coinButton.y && p_y < coinButton.y + coinButton.height) {
			if (Player.slot2Enabled + GameConfig.starRatings[0] > 0) {
				if (EffectPool.acquire(2) != null && Player.dead == false) {
					++GameConfig.achievementProgress[6];
					if (GameConfig.starRatings[0] > 0) {
						--GameConfig.starRatings[0];
					} else {
						--Player.slot2Enabled;
					}
					++ResultScreen.coinUses;
					// Coin resets the same hit-and-active missiles as the bomb, and also drops an
					// item of type 7 at each one's position.
					for (int i = BulletManager.missiles.size() - 1; i >= 0; --i) {
						if (!BulletManager.missiles.get(i).active || !BulletManager.missiles.get(i).hit)
							continue;
						BulletManager.missiles.get(i).active = false;
						BulletManager.missiles.get(i).hit = false;
						ItemManager.spawn(7, (int) BulletManager.missiles.get(i).x, (int) BulletManager.missiles.get(i).y);
					}
				}
			}
		}
		if (p_x > shieldButton.x && p_x < shieldButton.x + shieldButton.width && p_y > shieldButton.y && p_y < shieldButton.y + shieldButton.height) {
			// Shield pairs slot4Enabled with starRatings[2] and asks EffectPool for kind 1.
			if (Player.slot4Enabled + GameConfig.starRatings[2] > 0) {
				if (EffectPool.acquire(1) != null && Player.dead == false) {
					++GameConfig.achievementProgress[6];
					SoundPlayer.play("dunpai.ogg");
					if (GameConfig.starRatings[2] > 0) {
						--GameConfig.starRatings[2];
					} else {
						--Player.slot4Enabled;
					}
					++ResultScreen.shieldUses;
				}
			}
		}
	}

	/**
	 * Counts are shown as slot plus starRatings, matching what onTouch spends. A button and its
	 * count are hidden when the sum is 0; for example, slot1Enabled 0 and starRatings[3] 2 show
	 * "2" with the bomb button visible.
	 */
	public final void refreshHud() {
		((TextNode) scoreLabel.content).setText(String.valueOf(GameConfig.score));
		((TextNode) dazhaoNumLabel.content).setText(String.valueOf(Player.slot1Enabled + GameConfig.starRatings[3]));
		((TextNode) coinNumLabel.content).setText(String.valueOf(Player.slot2Enabled + GameConfig.starRatings[0]));
		((TextNode) slowNumLabel.content).setText(String.valueOf(Player.slot3Enabled + GameConfig.starRatings[1]));
		((TextNode) shieldNumLabel.content).setText(String.valueOf(Player.slot4Enabled + GameConfig.starRatings[2]));
		((TextNode) lifeNumLabel.content).setText(String.valueOf(Player.lives));
		((SpriteNode) heroTypeLabel.content).setParam((byte) 4, new short[] { (short) Player.heroIndex });

		bombButton.setVisible(Player.slot1Enabled + GameConfig.starRatings[3] > 0);
		coinButton.setVisible(Player.slot2Enabled + GameConfig.starRatings[0] > 0);
		slowButton.setVisible(Player.slot3Enabled + GameConfig.starRatings[1] > 0);
		shieldButton.setVisible(Player.slot4Enabled + GameConfig.starRatings[2] > 0);
		dazhaoNumLabel.setVisible(Player.slot1Enabled + GameConfig.starRatings[3] > 0);
		coinNumLabel.setVisible(Player.slot2Enabled + GameConfig.starRatings[0] > 0);
		slowNumLabel.setVisible(Player.slot3Enabled + GameConfig.starRatings[1] > 0);
		shieldNumLabel.setVisible(Player.slot4Enabled + GameConfig.starRatings[2] > 0);
	}
	@Override public void onPause() {
		super.onPause();
		// paused is set after the base pause handling.
		paused = true;
	}
	public void pauseGame() {
		// Opens the "pause" popup and then runs the same pause path as an external pause.
		Navigator.showPopup(null, "pause");
		paused = true;
		onPause();
	}
}
