/*
 * Plays the game screen under Robolectric, through a mission, endless mode, lost lives, revives,
 * the boss and the saved results. Every test enters through play(), which seeds the store, walks
 * from main through hero select and presses Start once the tracks are loaded. The game then runs
 * on its own loop thread while the test steps frames through Host and taps HUD buttons at fixed
 * coordinates. Most checks wait with until for a condition, or with pursue, which also takes a
 * supplier of points to aim the hero at. Small helpers read live pool entries and HUD labels from
 * static and private fields. The @After hook stops every loop thread before the next test starts.
 */
package com.valdelix.RaidenAir;

import static com.valdelix.RaidenAir.Game.*;
import static org.junit.Assert.*;
import static org.robolectric.util.ReflectionHelpers.*;

import com.b.a.gameplay.*;
import com.b.a.loop.GameLoop;
import com.game.core.controller.ScreenController;
import com.game.entities.*;
import com.talvodor.game.data.*;
import android.content.Context;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import com.zalrovex.host.Host;
import com.zalrovex.lib.ui.*;
import com.zalrovex.lib.widget.Panel;
import java.util.*;
import java.util.function.*;
import java.util.stream.Collectors;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPowerManager;
import static org.robolectric.Shadows.shadowOf;

/** A mission (issue 4) and the endless mode (issue 5), played by touch from the main menu. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {
	// Centres of the HUD buttons of layout game.
	static final float[] PAUSE = { 445, 35 }, BOMB = { 440, 550 }, SLOW = { 440, 620 }, COIN = { 440, 690 }, SHIELD = { 440, 760 };

	@After
	public void endGameThreads() throws InterruptedException { // the process would end them; the tests of this class share one
		// Clearing both flags lets the GameLoop and CountdownScreen threads leave their loops.
		// Waiting until loops() reaches 0 matters because pauseResumesRetriesAndLeaves asserts
		// exactly one loop thread.
		GameLoop.running = CountdownScreen.running = false;
		while (loops() > 0)
			Thread.sleep(10);
	}

	@Test
	public void flyAndFight() throws Exception {
		play(32, 2, "unlock_hero_count", 3); // hero 3 of 4 fires the beam (116)
		// heroTypeLabel's frame is the hero index, 2 here, and is set once the game loop has run.
		until("the game loop shows the HUD", 60, () -> frame(getField(game(), "heroTypeLabel")) == 2);
		// level001 is the first mission, which starts with score 0 and 3 lives.
		assertEquals("level001 0 3 2", game().levelName + " " + hud("scoreLabel", "lifeNumLabel") + " "
				+ frame(getField(game(), "heroTypeLabel")));
		// A fast intro up from the bottom of the level (4000), then the player flies.
		until("drag enabled", 300, () -> Player.dragging);
		// camera() counts down from 4000 as the level scrolls up, and the fast intro takes it to
		// 3400 or less.
		assertTrue(camera() <= 3400 && GameScreen.overheadOffset == -5);
		// The miss marker slides in the mission banner (from y -132).
		until("miss banner", 120, () -> banner(0) != null && (Integer) getField(banner(0), "y") > 0);
		assertEquals("mission:0", sprite(getField(banner(0), "sprite")));
		// Enemies enter from their markers, follow their paths and fire their formations.
		until("an enemy on its path", 300, () -> enemy(e -> e.pathStep > 0) != null);
		until("enemy fire", 400, () -> missile() != null);
		// The hero follows a drag (to 140, 575), then the tilt (10 left, 10 up); the beam stands above it.
		flyTo(140, 575);
		Host.tilt(5, -5);
		Host.frames(2);
		// A tilt of 5 on each axis moves the hero 10, so 140 and 575 become 130 and 565. 116 is
		// the beam fired by hero index 2.
		assertEquals("130.0 565.0 116", hero().posX + " " + hero().posY + " " + Player.lastShot);
		// The beam is side bullet 0, which is held on the hero's x.
		assertEquals(hero().posX, BulletManager.sideBullets[0].posX, 0);
		// Aimed at enemies the beam flashes and kills them; their crystals add score and money.
		int kills = GameConfig.achievementProgress[1];
		// Aims under an enemy that is on screen, at y 625 near the bottom, so the beam above the
		// hero passes through the enemy.
		Supplier<float[]> under = () -> at(enemy(e -> e.posY > 0 && e.posY < 560), 625);
		pursue("a hit flashes", () -> enemy(e -> e.hitFlash) != null, under);
		// Crystals are item types 8 to 11. The hero is aimed 40 below a crystal to pick it up, or
		// else under an enemy again.
		pursue("a crystal", () -> GameConfig.score > 0,
				() -> Optional.ofNullable(at(item(t -> t >= 8 && t <= 11), 40)).orElseGet(under));
		Host.frames(6);
		// Six frames let the HUD score label catch up with GameConfig.score.
		assertEquals("" + GameConfig.score, hud("scoreLabel"));
		// achievementProgress[1] counts kills.
		assertTrue(GameConfig.achievementProgress[1] > kills && GameConfig.money > 0);
		// Kills pay the mission's coins; the count of unlocked heroes stays.
		assertTrue(ResultScreen.bonusCoins > 0 && GameConfig.unlockedHeroCount == 3);
		// Back to main; started anew, hero 4's lock-on (117) strikes an enemy along a curve from
		// the hero to it, and the level goes on.
		Host.back();
		Game.waitFor(9);
		play(32, 3, "unlock_hero_count", 3);
		// Up to 900 frames for the lock-on to pick a target and build a curve of more than three
		// points.
		until("lock-on", 900, () -> Player.lastShot == 117 && BulletManager.curvePath != null && BulletManager.curvePath.size() > 3);
		// BulletManager keeps the target in a private static field.
		Enemy target = getStaticField(BulletManager.class, "lockedTarget");
		double[] from = (double[]) BulletManager.curvePath.firstElement(), to = (double[]) BulletManager.curvePath.lastElement();
		// The curve must start within 5 of the hero and end within 30 of the target, which is
		// alive and flashing from the hit.
		assertTrue(target.alive && target.hitFlash && Math.hypot(from[0] - hero().posX, from[1] - hero().posY) < 5
				&& Math.hypot(to[0] - target.posX, to[1] - target.posY) < 30);
		assertScrolls(true);
	}

	@Test
	public void pickUpsAndHudItems() throws Exception {
		// One of each HUD item is bought, so with the first mission's gift each label reads 2.
		play(32, 0, "ITEM_BUYED", new byte[] { 1, 1, 1, 1 }, "money", 100);
		// A first mission gives one of each item, on top of the ones bought.
		assertEquals("2 2 2 2", hud("dazhaoNumLabel", "slowNumLabel", "coinNumLabel", "shieldNumLabel"));
		until("drag enabled", 300, () -> Player.dragging);
		// The power-up raises the weapon a level (and shows its sign), the round drop brings orbs.
		pursue("power-up", () -> Player.level == 1 && item(t -> t == 16) != null, () -> at(item(t -> t == 1), 30));
		pursue("orbs", () -> OrbitWeapon.leftOrbit.active, () -> at(item(t -> t == 0), 30));
		// Shield: spent, and playing around the hero.
		until("no shield from a lost life", 300, () -> !EffectPool.getPool(1)[0].playing);
		use(SHIELD, "shieldNumLabel");
		assertTrue(EffectPool.getPool(1)[0].playing);
		// Slow: the enemies' bullets stand still while it plays.
		until("bullets in flight", 600, () -> missile() != null);
		use(SLOW, "slowNumLabel");
		com.game.entities.Bullet held = missile();
		float heldY = held.y;
		Host.frames(20);
		// held.y is unchanged after 20 frames, which shows that the enemy bullets are held still.
		assertEquals(heldY, held.y, 0);
		// Coin: the bullets in flight (held) turn into coins that fly to the hero, one money each.
		int money = GameConfig.money, bullets = (int) BulletManager.missiles.stream().filter(m -> m.active && m.hit).count();
		use(COIN, "coinNumLabel");
		assertNull(missile());
		// Coins are item type 7; the wait ends once none is left.
		until("coins collected", 120, () -> item(t -> t == 7) == null);
		assertTrue(GameConfig.money >= money + bullets);
		// Bomb: every enemy in play loses 100, which kills the small ones.
		until("a small enemy", 600, () -> enemy(e -> e.posY > 0 && e.posY < 800 && e.health <= 100) != null);
		int kills = GameConfig.achievementProgress[1];
		use(BOMB, "dazhaoNumLabel");
		until("killed", 60, () -> GameConfig.achievementProgress[1] > kills);
	}

	@Test
	public void pauseResumesRetriesAndLeaves() throws Exception {
		play(32, 0);
		pause(); // the HUD's button: the level stands still under the popup
		assertScrolls(false);
		Game.open(52, 6); // Resume: the popup slides out and play goes on
		assertScrolls(true);
		// The activity's pause (home key) opens it too, for when the player comes back; the tilt
		// sensor and the screen's wake lock are let go meanwhile.
		assertEquals("true true", devices());
		// devices() reads the sensor listener and the wake lock: both are held in play, and both
		// are released by Host.pause.
		Host.pause();
		assertEquals("false false", devices());
		Host.resume();
		assertEquals("true true", devices());
		// Coming back from the background lands on the pause popup (12), the same screen pause()
		// waits for.
		Game.waitFor(12);
		assertScrolls(false);
		// 22 on the popup resumes play, as 52 does.
		Game.open(22, 6);
		assertScrolls(true);
		// Back on the popup does what Resume does, and the pause button answers again.
		pause();
		Host.back();
		Game.waitFor(6);
		assertScrolls(true);
		// Retry starts the level again from its bottom, its loop alone (no faster each time);
		// Menu leaves for the main menu.
		GameScreen before = game();
		// Three Retries (51) in a row: each must build a new game screen and still leave only one
		// loop thread.
		for (int i = 0; i < 3; i++) {
			pause();
			Game.open(51, 6);
		}
		// Above 3900 means the level is back near its bottom at 4000.
		assertTrue(game() != before && camera() > 3900);
		assertEquals("game loops", 1, loops());
		pause();
		// 50 is Menu on the popup, which leads to main (9).
		Game.open(50, 9);
	}

	@Test
	public void pooledMissilesAndEnemiesStartAfresh() throws Exception {
		play(32, 0);
		pause(); // the game loop stands still while the test drives the pools
		// A missile let go while it waits, taken again with a shorter wait, sets off after it.
		BulletManager.releaseAll();
		// The last argument is the wait before setting off: 100 here, and 2 when the missile is
		// taken again. After 3 updates it must be in flight, so the 5 updates already counted do
		// not carry over.
		com.game.entities.Bullet missile = BulletManager.spawnMissile(0, 0, 0, 0, 0, 240, 300, 270, 1, 100);
		for (int i = 0; i < 5; i++)
			BulletManager.update();
		BulletManager.releaseAll();
		assertSame(missile, BulletManager.spawnMissile(0, 0, 0, 0, 0, 240, 300, 270, 1, 2));
		for (int i = 0; i < 3; i++)
			BulletManager.update();
		assertTrue(missile.hit);
		// An enemy made when every slot is alive starts as one in a reused slot does.
		List<Enemy> pool = EnemyManager.enemyPool;
		// With every slot alive, spawn must make a new enemy, so the pool grows from 20 to 21.
		pool.forEach(e -> e.alive = true);
		Enemy made = EnemyManager.spawn("enemy1", 100, 200, 50, 30, 0, 1, 0, 2, 3);
		// Only the new enemy stays alive, so the second spawn takes a freed slot.
		pool.forEach(e -> e.alive = e == made);
		Enemy reused = EnemyManager.spawn("enemy1", 100, 200, 50, 30, 0, 1, 0, 2, 3);
		// Position, health, fire rate and formation must match between a new enemy and a reused
		// one.
		Function<Enemy, String> start = e -> e.posX + " " + e.posY + " " + e.health + " " + e.fireRate + " " + e.formationId;
		assertTrue(made != reused && pool.size() == 21);
		assertEquals(start.apply(reused), start.apply(made));
		// A boss's slot taken by a later boss: that boss's death counts (and wipes, drops) too.
		int missions = GameConfig.achievementProgress[12];
		// achievementProgress[12] counts completed missions, and each boss death must add one.
		pool.forEach(e -> e.alive = false);
		Enemy boss = EnemyManager.spawn("boss1", 240, 200, 0, 0, 0, 0, 0, 0, 0);
		boss.health = 0;
		// Health 0 followed by one update makes updateAll treat the boss as killed.
		EnemyManager.updateAll();
		// The dead boss's slot is reused, so spawn returns the same object.
		assertSame(boss, EnemyManager.spawn("boss1", 240, 200, 0, 0, 0, 0, 0, 0, 0));
		boss.health = 0;
		EnemyManager.updateAll();
		assertEquals(missions + 2, GameConfig.achievementProgress[12]);
	}

	@Test
	public void livesRunOutThenOneReviveThenFail() throws Exception {
		play(32, 0, "money", 1000);
		until("drag enabled", 300, () -> Player.dragging);
		// A rammed enemy takes all the hero's energy: a life, and it flies in again from below, shielded.
		ram();
		// After losing a life, energy is back to 500 and the shield plays while the hero flies in
		// again.
		assertEquals("2 500 true true", Player.lives + " " + Player.energy + " " + Player.bombActive + " "
				+ EffectPool.getPool(1)[0].playing);
		Host.frames(6);
		// posY > 625 means the hero is still low on the screen, coming in from below.
		assertEquals("2 true", hud("lifeNumLabel") + " " + (hero().posY > 625));
		// With no life left (set here: the other two go the same way) the revive popup counts
		// down from 9; Revive pays 200 and play goes on.
		Player.lives = 0;
		ram();
		// 14 is the revive popup.
		Game.waitFor(14);
		assertEquals("9 200", texts("label_time", "label_cost"));
		int money = GameConfig.money;
		Game.open(55, 6);
		int paid = money - GameConfig.money; // less what pick-ups add meanwhile (5 at most)
		// After paying, the hero is alive again with full energy.
		assertEquals("true false " + Player.maxEnergy, (paid > 195 && paid <= 200) + " " + Player.dead + " " + Player.energy);
		// The next revive costs 400; left to run out, it fails: toast, then hero select.
		ram();
		// The revive cost doubles from 200 to 400.
		Game.waitFor(14);
		// The popup is kept so the wait can read its label even after another screen takes the
		// top.
		Panel revive = top();
		assertEquals("400", texts("label_cost"));
		until("count down", 300, () -> !"9".equals(text(revive.findChild("label_time"))));
		// On time-out: one toast of kind 2 with the game screen on top, then hero select (2).
		until("time out", 1200, () -> Game.toasts(2) == 1 && top().id == 6);
		Game.waitFor(2);
		// Failing restores 3 lives for the next try.
		assertEquals(GameConfig.money + " 3", text(child("label_money")) + " " + Player.lives);
	}

	@Test
	public void bossKilledCompletesTheMissionAndSavesIt() throws Exception {
		// Four places per difficulty, best first.
		int[][][] scores = new int[9][3][4];
		scores[0][0] = new int[] { 90000, 500, 100, 0 };
		int[] counts = new int[32];
		counts[1] = 2; // kills, past the goal (1) of achievement 0, which is still locked
		play(32, 0, "money", 1000, "ITEM_BUYED", new byte[] { 0, 0, 0, 8 }, "STRENGTHEN_LV", new byte[] { 5, 0, 0, 0 },
				"lv_scores", scores, "achievement_Variable", counts);
		// Achievement 0's goal is one kill, and counts[1] = 2 already passes it, so it unlocks
		// soon after play starts.
		until("a goal passed unlocks", 30, () -> GameConfig.achievementUnlocked[0] == 1);
		until("drag enabled", 300, () -> Player.dragging);
		// Set from the test: the flight from here to the danger marker takes some 30 s of play.
		for (; camera() > 1150; Host.frame())
			game().camera.y = 1100;
		// The loop above holds camera.y at 1100 each frame until camera() reads 1150 or less;
		// banner type 1 is the danger banner.
		until("danger banner", 300, () -> banner(1) != null);
		assertEquals("danger:0", sprite(getField(banner(1), "sprite")));
		until("boss", 600, () -> enemy(e -> e.typeName.equals("boss1")) != null);
		Enemy boss = enemy(e -> e.typeName.equals("boss1"));
		// Chapter 1 on easy gives the boss 4800 health.
		assertEquals(4800, boss.health); // chapter 1, easy
		// Bombs of level 5 (600 each) bring it down; it blows up, drops crystals, the hero leaves.
		for (int i = 0; i < 12 && boss.alive; i++, Host.frames(40))
			use(BOMB, null);
		// 4800 / 600 = 8 bombs, and the loop above allows 12, 40 frames apart. Item type 11 is a
		// crystal from the boss.
		assertTrue(!boss.alive && item(t -> t == 11) != null);
		// 3 is the result screen.
		Game.waitFor(3);
		assertTrue(Player.autoScroll);
		// Score, then coins count up, then the rank shows.
		int firstScore = Integer.parseInt(texts("label_get_score"));
		until("rank", 400, () -> child("label_s").visible);
		int score = Integer.parseInt(texts("label_get_score")), coins = Integer.parseInt(texts("label_get_coin"));
		// The first score was read while it was still counting up, so it must be lower than the
		// final score.
		assertTrue(firstScore < score && coins > 0 && GameConfig.money >= 1000 + coins);
		assertEquals("UI_over:8", sprite(child("label_s")));
		assertEquals("one easy mission completed", 1, GameConfig.achievementProgress[12]);
		// Saved: the score in its place, the money, the items spent, the next difficulty and chapter.
		assertArrayEquals(new int[] { 90000, score, 500, 100 }, ((int[][][]) saved("lv_scores"))[0][0]);
		// The new score went in second, between 90000 and 500, and the last place (0) fell off.
		assertEquals(GameConfig.money, saved("money"));
		assertArrayEquals(new byte[4], (byte[]) saved("ITEM_BUYED"));
		// Chapter 0 is now open up to 2 (normal) and chapter 1 at 1.
		assertArrayEquals(new int[] { 2, 1, 0, 0, 0, 0, 0, 0, 0 }, (int[]) saved("unlock_difficulty"));
		// Menu; mission select shows the scores and lets normal and chapter 2 be played.
		Game.open(21, 9);
		Game.open(32, 10);
		assertEquals("90000 " + score + " 500", texts("label_first", "label_second", "label_third"));
		// Normal (41) is now allowed on chapter 0.
		Game.press(41);
		assertEquals(2, MissionSelectScreen.difficulty);
		Host.drag(240, 300, 240, 150);
		// Chapter 1 is now open, so Select reaches hero select.
		Game.open(43, 2);
	}

	@Test
	public void endlessSchedulesWavesAndSendsAnElite() throws Exception {
		play(33, 0, "ITEM_BUYED", new byte[] { 0, 0, 0, 100 });
		// level031 is the endless level. Its 30 pooled entries are all available, so none is
		// waiting yet.
		assertEquals("level031 30 0", game().levelName + " " + com.talvodor.game.data.Bullet.pool.size() + " " + pending().size());
		until("drag enabled", 300, () -> Player.dragging);
		// A wave: as many of one kind of enemy as the budget (6) allows, 60 apart, spawned in turn.
		until("a wave", 60, () -> EnemyManager.population == 6);
		// A population of 6 means the wave budget is spent.
		List<com.talvodor.game.data.Bullet> wave = pending();
		assertTrue(wave.size() >= 4);
		for (com.talvodor.game.data.Bullet entry : wave)
			assertEquals(wave.get(0).imageName + " 0", entry.imageName + " " + (entry.damage - wave.get(0).damage) % 60);
		// An entry that is available again has spawned its enemy.
		until("the wave spawns", 120, () -> wave.stream().filter(entry -> entry.available).count() >= 2);
		// Bombed wave after wave: after 40 enemies an elite comes, tinting the background.
		Predicate<Enemy> elite = e -> Integer.parseInt(e.typeName.substring(5)) >= 10;
		// Elite types are enemy10 and above, parsed from the name after its first five characters.
		// The loop bombs every 4 frames while an enemy is on screen, for at most 600 rounds.
		for (int i = 0; i < 600 && enemy(elite) == null; i++, Host.frames(4))
			if (enemy(e -> e.posY > 0 && e.posY < 800) != null)
				use(BOMB, null);
		assertNotNull("an elite", enemy(elite));
		// The elite tints the map layer with GameConfig.colors[0].
		assertEquals(GameConfig.colors[0], game().background.mapLayer.color);
	}

	/** Starts on that saved store; from main 32 (mission) or 33 (endless), hero select, that hero, Start. */
	static void play(int mode, int hero, Object... saved) throws Exception {
		Game.start(saved);
		// A mission needs mission select's Select (43) on the way; endless goes from main's 33
		// straight to hero select.
		if (mode == 32)
			Game.open(32, 10);
		Game.open(mode == 32 ? 43 : 33, 2);
		// Each drag to the left moves one hero on from hero 0.
		for (int i = 0; i < hero; i++)
			Host.drag(400, 300, 100, 300);
		until("hero chosen, tracks loaded", 600, () -> Player.heroIndex == hero && Raiden2Activity.traceLoaded);
		Game.open(17, 6);
	}

	/** Taps a HUD button; at the game's next step its stock label (if given) shows one less. */
	static void use(float[] button, String stock) throws InterruptedException {
		// The stock is read before the tap, so the check compares against its own earlier count.
		String before = stock == null ? null : hud(stock);
		Host.tap(button[0], button[1]);
		Host.frames(6);
		if (stock != null)
			assertEquals(stock, String.valueOf(Integer.parseInt(before) - 1), hud(stock));
	}

	static void pause() throws InterruptedException {
		Host.tap(PAUSE[0], PAUSE[1]);
		// 12 is the pause popup.
		Game.waitFor(12);
	}

	static void assertScrolls(boolean scrolls) throws InterruptedException {
		int y = camera();
		Host.frames(30);
		// camera() falls as the level scrolls, so a lower value after 30 frames means scrolling;
		// paused must read as the opposite.
		assertEquals("paused, scrolling", !scrolls + " " + scrolls, GameScreen.paused + " " + (camera() < y));
	}

	/** Once the hero is back in play, flies into the enemies until its energy is gone. */
	static void ram() throws InterruptedException {
		// Waits out any earlier hit, so that the ram costs a new life.
		until("hero back in play", 600, () -> !Player.bombActive && !EffectPool.getPool(1)[0].playing && !Player.dead);
		int lives = Player.lives;
		// y -1 aims at the enemy's own position, between 180 and 780, until a life is lost or the
		// hero dies.
		pursue("rammed", () -> Player.lives < lives || Player.dead, () -> at(enemy(e -> e.posY > 180 && e.posY < 780), -1));
	}

	static String devices() { // the tilt sensor listened to, the screen's wake lock held
		SensorManager sensors = (SensorManager) Host.activity.getSystemService(Context.SENSOR_SERVICE);
		return shadowOf(sensors).hasListener((SensorEventListener) Host.activity) + " "
				+ ShadowPowerManager.getLatestWakeLock().isHeld();
	}

	static long loops() { // threads running a game loop
		// Counts the live threads whose stack holds a GameLoop frame.
		return Thread.getAllStackTraces().keySet().stream().filter(t -> Arrays.stream(t.getStackTrace())
				.anyMatch(f -> f.getClassName().equals(GameLoop.class.getName()))).count();
	}

	/**
	 * Aims at an item's x and the given distance below its y; null when no item matches.
	 */
	static float[] at(ItemManager item, float below) { return item == null ? null : new float[] { item.x, item.y + below }; }
	/**
	 * A negative y aims at the enemy's own y; otherwise the point is at that fixed y, under the
	 * enemy's x.
	 */
	static float[] at(Enemy enemy, float y) { return enemy == null ? null : new float[] { enemy.posX, y < 0 ? enemy.posY : y }; }
	static GameScreen game() { return ScreenController.gameView; }
	static Player hero() { return game().player; }
	static int camera() { return game().getCameraY(); }
	static String sprite(Panel node) { return ((SpriteNode) node.content).sheet + ":" + ((SpriteNode) node.content).index; }

	static String hud(String... fields) { // texts of the HUD labels GameScreen keeps
		// Each named field of GameScreen is a Panel whose content is a TextNode; the texts are
		// joined by spaces.
		return Arrays.stream(fields).map(f -> ((TextNode) ((Panel) getField(game(), f)).content).text).collect(Collectors.joining(" "));
	}

	static Enemy enemy(Predicate<Enemy> which) {
		// The first alive enemy in pool order that matches, or null.
		return EnemyManager.enemyPool.stream().filter(e -> e.alive && which.test(e)).findFirst().orElse(null);
	}

	static ItemManager item(Predicate<Integer> type) {
		// The first active item whose type matches, or null.
		return ((List<ItemManager>) ItemManager.items).stream().filter(i -> i.active && type.test(i.type)).findFirst().orElse(null);
	}

	static com.game.entities.Bullet missile() { // an enemy bullet on its way
		// An active missile with hit set is one that has set off.
		return BulletManager.missiles.stream().filter(m -> m.active && m.hit).findFirst().orElse(null);
	}

	static List<com.talvodor.game.data.Bullet> pending() { // endless entries waiting for the camera
		// Entries that are not available are the ones still waiting to spawn.
		return com.talvodor.game.data.Bullet.pool.stream().filter(b -> !b.available).collect(Collectors.toList());
	}

	static Object banner(int type) {
		// Banner types read by these tests are 0 for mission and 1 for danger.
		return ((List<?>) getStaticField(Banner.class, "pool")).stream()
				.filter(b -> (Boolean) getField(b, "active") && (Integer) getField(b, "type") == type).findFirst().orElse(null);
	}
}
