/*
 * Checks the enemy data after a real start: until waits for Raiden2Activity to finish loading
 * paths, then the test goes through StagePathLoader.pathCache, every mission map parsed by
 * MapParser and the endless tables of LevelData. assertFlies is the shared rule for a single
 * spawn: a known sprite name, an existing path or a positive speed, and formation rows whose slots
 * and bullet patterns stay inside their tables. Assert messages name the level, object and y, so a
 * failure points at the spawn.
 */
package com.valdelix.RaidenAir;

import static com.valdelix.RaidenAir.Game.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.game.entities.BulletManager;
import com.talvodor.game.data.LevelData;
import com.talvodor.game.data.StagePathLoader;
import com.zalrovex.lib.data.BulletPatternData;
import com.zalrovex.lib.data.FormationData;
import com.zalrovex.lib.map.MapObject;
import com.zalrovex.lib.map.MapParser;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Rules PlayTest does not reach, as it plays one mission and a minute of the endless mode:
 * whatever the other missions' markers and the endless mode's random draws send is an enemy the
 * game can fly, on a path StagePathLoader made of 1-px Bezier steps.
 */
@RunWith(RobolectricTestRunner.class)
public class EnemyDataTest {
	@Test
	public void everyEnemyAMissionOrTheEndlessWavesCanSendCanFly() throws Exception {
		Game.start();
		until("tracks loaded", 600, () -> Raiden2Activity.traceLoaded);
		// Exactly 68 paths are expected; a change to the path files has to update this count.
		assertEquals(68, StagePathLoader.pathCache.size());
		for (Object id : StagePathLoader.pathCache.keySet()) {
			List<double[]> path = (List<double[]>) StagePathLoader.pathCache.get(id);
			assertTrue("path " + id, path.size() > 30);
			for (int i = 1; i < path.size(); i++) {
				double[] a = path.get(i - 1), b = path.get(i);
				// Consecutive points must lie closer than 2 px, which allows rounding on 1-px
				// steps but no jump.
				assertTrue("path " + id + " at " + i, Math.hypot(b[0] - a[0], b[1] - a[1]) < 2);
			}
		}
		// The 27 missions: a miss and a danger line, the chapter's own boss, enemies that fly.
		for (int chapter = 0; chapter < 9; chapter++)
			for (String[] difficulty : GameConfig.levelNames) {
				Set<String> marks = new TreeSet<>();
				for (MapObject o : (List<MapObject>) MapParser.parse(difficulty[chapter]).objects) {
					// Only line objects and boss names are collected, so a second boss, another
					// line or a missing one changes the set.
					if (o.group.equals("line") || o.name.startsWith("boss"))
						marks.add(o.name);
					if (o.group.equals("spawn"))
						assertFlies(difficulty[chapter] + " " + o.name + " at " + o.y, o.name, o.params[3], o.params[5] + 20, o.params[7]);
				}
				// TreeSet sorts the names, so the expected string is in alphabetical order.
				assertEquals(difficulty[chapter], "[boss" + (chapter + 1) + ", danger, miss]", marks.toString());
			}
		// Endless: waves (kind x formation x flight), elites and bosses.
		for (int[] row : LevelData.levelTable) // a stageOffsets column, an x range
			assertTrue(row[1] >= 1 && row[1] <= GameConfig.stageOffsets.length && row[4] >= row[3]);
		// Only t 0 pairs with every levelTable row for its path; t 1 and 2 use path 0, so they
		// pass only with their speed of 10 or 15.
		for (int t = 0; t < 3; t++)
			for (int[] kind : LevelData.waveTable[t])
				for (int formation : LevelData.idGroups[t])
					for (int[] row : t == 0 ? LevelData.levelTable : new int[][] { { 0 } })
						assertFlies("endless " + t, (t == 2 ? "boss" : "enemy") + kind[0], row[0], formation, t == 0 ? 8 : 5 + 5 * t);
	}

	/**
	 * A sprite EnemyManager loads, a path (or, wandering, a speed), formation rows (also the one
	 * 19 on, for a spawn past the pool's 20) of at most 20 slots, bullets with sprites.
	 */
	static void assertFlies(String where, String name, int path, int formation, int speed) {
		// Allowed names are enemy1 to enemy15 and boss1 to boss9.
		assertTrue(where, name.matches("enemy([1-9]|1[0-5])|boss[1-9]"));
		// The conditional binds last: path 0 or a boss needs only a positive speed, and any other
		// path must be in the cache.
		assertTrue(where, path == 0 || name.startsWith("boss") ? speed > 0 : StagePathLoader.pathCache.containsKey(path));
		for (int row : new int[] { formation, formation + 19 }) {
			// An out-of-range row fails here before it is read, since && stops early.
			assertTrue(where, row < FormationData.formations.length && FormationData.formations[row].length <= 20);
			for (FormationData.Entry slot : FormationData.formations[row])
				for (BulletPatternData.Entry bullet : BulletPatternData.patterns[slot.pattern])
					assertTrue(where, slot.interval > 0 && slot.count > 0 && bullet.type < BulletManager.bulletSprites.length);
		}
	}
}
