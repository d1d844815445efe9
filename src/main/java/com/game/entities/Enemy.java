/*
 * Drives one pooled enemy or boss each frame: movement, timed volleys, hits, death and drawing. In
 * update, bosses and pathId 0 enemies wander in timed move and pause phases inside a fixed box,
 * and the others follow a cached list of path points. updateShots then fires bullet patterns from
 * the formation table, and each volley stalls movement for a while. Death pays coins, effects and
 * drops; for a boss, onBossDeath also clears the field, counts 120 updates and opens the
 * completion popup. Because instances are reused, bindSprite, resetShots and initLevel must rerun
 * on every spawn.
 */
package com.game.entities;

import com.b.a.gameplay.MissionSelectScreen;
import com.b.a.gameplay.SettingsScreen;
import com.b.a.geometry.CircleCollision;
import com.game.core.controller.ScreenController;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.zalrovex.lib.audio.SoundPlayer;
import com.zalrovex.lib.nav.Navigator;
import com.valdelix.RaidenAir.GameConfig;
import com.valdelix.RaidenAir.Raiden2Activity;

import java.util.Random;
import java.util.Vector;

public final class Enemy {
    /**
     * Last path sample read: x, y and a heading that rotateAngle is derived from.
     */
    double[] pathPoint;
    private boolean rewarded;
    public int attackType;
    private float pathEndX;
    private float pathEndY;
    public int levelNumber;
    private float pathStartX;
    private float pathStartY;
    public int dropType;
    /**
     * Number of updates that path movement stays stopped after a volley; pathWait counts up to it.
     */
    int pathLength;
    private float rotateAngle;
    /**
     * In endless mode, the weight this enemy removes from EnemyManager.population when it leaves
     * or dies.
     */
    private int damage;
    public float velocityX;
    public float velocityY;
    public float posX;
    public float posY;
    public int health;
    public int fireRate;
    public int spawnGroup;
    public int pathId;
    public int pathStep = 0;
    public int speed = 10;
    public boolean alive = false;
    /**
     * Resting color restored whenever no hit flash is showing; bindSprite copies it from
     * spriteMeta.
     */
    private int tintColor = 0;
    public boolean hitFlash = false;
    int flashTimer;
    public String typeName;
    public com.zalrovex.lib.anim.AnimatedSprite sprite;
    public int rotatable;
    public int formationId;
    /**
     * Per-slot volley state, one slot for each entry of the enemy's formation row, so a row can
     * have at most 20 entries.
     */
    int[] shotTimers = new int[20];
    int[] shotIntervals = new int[20];
    int[] shotRemaining = new int[20];
    int[] shotDelays = new int[20];
    int[] shotPatterns = new int[20];
    int reserved = 0;
    public int dropCount;
    /**
     * onPath and pathWait drive path pausing. moving, the two timers and their durations drive
     * wandering, with wanderDx and wanderDy added on each moving update.
     */
    boolean onPath = true;
    int pathWait = 0;
    boolean moving = true;
    int moveTimer = 0;
    int pauseTimer = 0;
    int wanderDx = 0;
    int moveDuration = 60;
    int pauseDuration = 60;
    int wanderDy = 6;
    /**
     * Updates counted after a boss dies; completion triggers at 120.
     */
    public int bossCountdown = 0;
    /**
     * Static, so it is shared by every enemy. It is set when a boss countdown ends and cleared
     * once the completion popup opens.
     */
    public static boolean bossDefeated;
    private int coinValue;
    
    static {
        Enemy.bossDefeated = false;
    }
    
    public Enemy() {
        this.flashTimer = 0;
        this.rewarded = false;
    }
    
    /**
     * Updates lived by a boss; at 40 and 80 its sprite data changes. initLevel does not reset it.
     */
    long tick;

    private void updateShots() {
        for (int i = 0; i < com.zalrovex.lib.data.FormationData.formations[this.formationId].length; ++i) {
            if (this.shotRemaining[i] > 0) {
                // The first volley fires when the timer equals the interval. Afterwards the timer
                // restarts at interval + 1, and each volley fires when timer + 1 is a multiple of
                // interval + delay. For example, with interval 30 and delay 10 the first volley
                // comes at 30, and each later one comes as the timer climbs from 31 to 39.
                if (this.shotTimers[i] == this.shotIntervals[i] || this.shotTimers[i] % (this.shotIntervals[i] + this.shotDelays[i]) + 1 == this.shotIntervals[i] + this.shotDelays[i]) {
                    // While the first entry of effect pool 3 reports playing, the method returns
                    // at once. This slot's timer and every later slot's timer stay unchanged, so
                    // volleys are held back rather than lost.
                    if (!EffectPool.getPool(3)[0].playing) {
						final int missileIndex = this.shotPatterns[i];
						final int rate = this.fireRate;
						final float shooterX = this.posX;
						final float shooterY = this.posY;
						// One bullet per entry of the chosen pattern, all spawned from the enemy's
						// current position using each entry's offsets, angle, speed and delay.
						final Bullet[] bullets = new Bullet[com.zalrovex.lib.data.BulletPatternData.patterns[missileIndex].length];
						for (int j = 0; j < bullets.length; ++j) {
							bullets[j] = BulletManager.spawnMissile(
									com.zalrovex.lib.data.BulletPatternData.patterns[missileIndex][j].type,
									rate,
									com.zalrovex.lib.data.BulletPatternData.patterns[missileIndex][j].kind,
									shooterX, shooterY,
									com.zalrovex.lib.data.BulletPatternData.patterns[missileIndex][j].offsetX,
									com.zalrovex.lib.data.BulletPatternData.patterns[missileIndex][j].offsetY,
									com.zalrovex.lib.data.BulletPatternData.patterns[missileIndex][j].angle,
									com.zalrovex.lib.data.BulletPatternData.patterns[missileIndex][j].speed,
									com.zalrovex.lib.data.BulletPatternData.patterns[missileIndex][j].delay);
						}
						// A volley halts movement for the last pattern entry's delay. A boss
						// pauses its wander for that delay plus 0 to 7 updates; a path enemy stops
						// for exactly that many updates.
						if (this.typeName.contains("boss")) {
                            this.moving = false;
                            this.pauseDuration = com.zalrovex.lib.data.BulletPatternData.patterns[this.shotPatterns[i]][com.zalrovex.lib.data.BulletPatternData.patterns[this.shotPatterns[i]].length - 1].delay + new Random().nextInt(8);
                            this.pauseTimer = 0;
                        }
                        else {
                            this.onPath = false;
                            this.pathLength = com.zalrovex.lib.data.BulletPatternData.patterns[this.shotPatterns[i]][com.zalrovex.lib.data.BulletPatternData.patterns[this.shotPatterns[i]].length - 1].delay;
                        }
                        // Restarting at interval + 1 keeps the equality test from matching again,
                        // so only the modulo test triggers later volleys.
                        this.shotTimers[i] = this.shotIntervals[i] + 1;
                        --this.shotRemaining[i];
                    }
                    else {
                        return;
                    }
                }
                else {
                    ++this.shotTimers[i];
                }
            }
        }
        // Bosses and pathId 0 enemies refill every slot once the last slot is spent, so their
        // attack cycle repeats. Other enemies stop firing when their counts run out.
        if ((this.typeName.contains("boss") || this.pathId == 0) && this.shotRemaining[com.zalrovex.lib.data.FormationData.formations[this.formationId].length - 1] == 0) {
            this.resetShots();
        }
    }
    
    /**
     * Runs on every update outside endless mode, whether the enemy is alive or not, but acts only
     * for a boss whose health is at or below zero.
     */
    private void onBossDeath() {
        if (this.typeName != null && this.typeName.contains("boss") && this.health <= 0) {
            com.b.a.gameplay.GameScreen.overheadOffset = -5;
            // rewarded limits the count, wipe, explosions and drops to one pass per boss spawned.
            if (!this.rewarded) {
                // Counts a boss kill in the achievement slot difficulty + 11; chapter 8 on
                // difficulty 3 also counts in slot 15.
                ++GameConfig.achievementProgress[MissionSelectScreen.difficulty + 12 - 1];
                if (MissionSelectScreen.chapter == 8 && MissionSelectScreen.difficulty == 3) {
                    ++GameConfig.achievementProgress[15];
                }
                this.alive = false;
                // Setting health to 0 on every other live enemy makes each of them run its own
                // death branch, with coins and drops, on its next update.
                for (int i = 0; i < EnemyManager.enemyPool.size(); ++i) {
                    if (((Enemy) EnemyManager.enemyPool.get(i)).alive) {
                        ((Enemy) EnemyManager.enemyPool.get(i)).health = 0;
                    }
                }
                for (int i = 0; i < com.talvodor.game.data.Bullet.pool.size(); ++i) {
                    ((com.talvodor.game.data.Bullet) com.talvodor.game.data.Bullet.pool.get(i)).available = true;
                    com.talvodor.game.data.Bullet.pool.clear();
                    com.talvodor.game.data.Slot.pool.clear();
                }
                SoundPlayer.play("bossdie.ogg");
                EffectPool.acquire(1);
                // The burst places 10 to 19 effects within 70 px of the boss and 20 more scattered
                // over the screen, then spawns 10 to 19 items of type 11.
                final int nextInt2 = new Random().nextInt(10) + 10;
                for (int k = 0; k < nextInt2; ++k) {
                    EffectManager.obtain(0, this.posX + new Random().nextInt(140) - 70.0f, this.posY + new Random().nextInt(140) - 70.0f);
                }
                for (int m2 = 0; m2 < 20; ++m2) {
                    EffectManager.obtain(0, new Random().nextInt(GameConfig.CONF_SCREEN_WIDTH), new Random().nextInt(GameConfig.CONF_SCREEN_HEIGHT));
                }
                ItemManager.spawnMany(11, new Random().nextInt(10) + 10, (int)this.posX, (int)this.posY);
                this.rewarded = true;
            }
            // The countdown advances only while autoScroll is off. At 120 it sets autoScroll and
            // bossDefeated, and the completion branch above fires on the next call, one update
            // later.
            if (!Player.autoScroll) {
                ++this.bossCountdown;
            }
            if (Enemy.bossDefeated) {
                SoundPlayer.playMusic("complete.ogg", false);
                BulletManager.releaseAll();
                ItemManager.releaseAll();
                OrbitWeapon.deactivateAll();
                com.b.a.gameplay.GameScreen.paused = false;
                Navigator.showPopup("CompleteView", "complete");
                com.b.a.gameplay.GameScreen.paused = false;
                Enemy.bossDefeated = false;
            }
            if (this.bossCountdown >= 120) {
                this.bossCountdown = 0;
                Enemy.bossDefeated = true;
                Player.autoScroll = true;
            }
        }
    }
    
    /**
     * Copies interval, delay, count and pattern from the formation row into the slot arrays and
     * zeroes each timer, so formationId must be set first.
     */
    public final void resetShots() {
        for (int i = 0; i < com.zalrovex.lib.data.FormationData.formations[this.formationId].length; ++i) {
            this.shotTimers[i] = 0;
            this.shotIntervals[i] = com.zalrovex.lib.data.FormationData.formations[this.formationId][i].interval;
            this.shotDelays[i] = com.zalrovex.lib.data.FormationData.formations[this.formationId][i].delay;
            this.shotRemaining[i] = com.zalrovex.lib.data.FormationData.formations[this.formationId][i].count;
            this.shotPatterns[i] = com.zalrovex.lib.data.FormationData.formations[this.formationId][i].pattern;
        }
    }
    
    public final void draw(final SpriteBatch s) {
        if (this.alive && this.sprite != null) {
            // A hit shows the flash color for 5 draws before tintColor returns. The color is set
            // on every draw because all enemies of one type share the same sprite object.
            if (this.hitFlash) {
                this.sprite.setColor(-1958370);
                ++this.flashTimer;
                if (this.flashTimer == 5) {
                    this.hitFlash = false;
                    this.flashTimer = 0;
                }
            }
            else {
                this.sprite.setColor(this.tintColor);
            }
            // Rotatable sprites face rotateAngle from the path; all others use a fixed rotation
            // value. Both rotate about the sprite center.
            if (this.rotatable != 0) {
                this.sprite.setRotation(this.sprite.width >> 1, this.sprite.height >> 1, this.rotateAngle);
            }
            else {
                this.sprite.setRotation(this.sprite.width >> 1, this.sprite.height >> 1, 3.1415927f);
            }
            // posX and posY are the sprite center, so half the width and height (>> 1 on the
            // integer sizes) are subtracted.
            this.sprite.draw(s, this.posX - (this.sprite.width >> 1), this.posY - (this.sprite.height >> 1));
        }
    }
    
    public final void initLevel() {
        // A reused instance keeps its old values, so all wander timers, the countdown and the
        // reward flag are reset here.
        this.moving = true;
        this.moveTimer = 0;
        this.pauseTimer = 0;
        this.pathWait = 0;
        this.moveDuration = 60;
        this.pauseDuration = 60;
        this.wanderDx = 0;
        this.wanderDy = 6;
        this.moveTimer = 0;
        this.bossCountdown = 0;
        this.rewarded = false;
        if (this.typeName.contains("boss")) {
            com.b.a.gameplay.GameScreen.overheadOffset = -10;
            // The boss health table is indexed by chapter and difficulty - 1, so difficulty counts
            // from 1; this value replaces the health set in spawn.
            this.health = GameConfig.bossHealth[MissionSelectScreen.chapter][MissionSelectScreen.difficulty - 1];
            Enemy.bossDefeated = false;
            // A boss always drops: item type 0 to 6 from dropType, plus 10 to 19 items of type 11
            // through attackType and dropCount.
            this.dropType = new Random().nextInt(7);
            this.attackType = 11;
            this.dropCount = new Random().nextInt(10) + 10;
            this.coinValue = GameConfig.killCoins[3];
            if (GameConfig.endlessMode) {
                com.b.a.gameplay.GameScreen.overheadOffset = -5;
                this.damage = 6;
            }
        }
        else {
            try {
                if (this.typeName != null) {
                    // The level comes from the digits after the five-character prefix, so enemy12
                    // gives 12. A name that fails to parse falls back to level 9.
                    this.levelNumber = Integer.parseInt(this.typeName.substring(5, this.typeName.length()));
                    if (GameConfig.endlessMode) {
                        if (this.levelNumber <= 9) {
                            this.coinValue = GameConfig.killCoins[0];
                            this.damage = 1;
                        }
                        else if (this.levelNumber > 9 && this.levelNumber <= 15) {
                            this.coinValue = GameConfig.killCoins[1];
                            this.damage = 3;
                        }
                    }
                }
            }
            catch (Exception ex) {
                this.levelNumber = 9;
                this.coinValue = GameConfig.killCoins[0];
                this.damage = 1;
            }
            // Levels up to 9 drop one item when the roll is 50 or less (51 in 100) and a typed
            // item when it is 5 or less (6 in 100). Levels 10 to 13 drop 1 to 3 items, with a
            // typed item 31 in 100. Levels 14 and 15 drop 1 to 3 items, with a typed item 61 in
            // 100.
            if (this.levelNumber <= 9) {
                this.attackType = 8;
                this.coinValue = GameConfig.killCoins[0];
                final int nextInt = new Random().nextInt(100);
                this.dropCount = ((nextInt > 50) ? 0 : 1);
                if (nextInt <= 5) {
                    this.dropType = new Random().nextInt(7);
                }
                else {
                    this.dropType = -1;
                }
            }
            else if (this.levelNumber >= 10 && this.levelNumber <= 13) {
                this.coinValue = GameConfig.killCoins[1];
                this.attackType = 9;
                this.dropCount = new Random().nextInt(3) + 1;
                if (new Random().nextInt(100) <= 30) {
                    this.dropType = new Random().nextInt(7);
                }
                else {
                    this.dropType = -1;
                }
            }
            else if (this.levelNumber >= 14 && this.levelNumber <= 15) {
                this.coinValue = GameConfig.killCoins[2];
                this.attackType = 10;
                this.dropCount = new Random().nextInt(3) + 1;
                if (new Random().nextInt(100) <= 60) {
                    this.dropType = new Random().nextInt(7);
                }
                else {
                    this.dropType = -1;
                }
            }
        }
    }
    
    /**
     * The sprite is looked up by typeName and shared by reference, so the boss frame changes in
     * update reach every enemy holding that name. A name that loadEnemies never registered makes
     * the Integer unboxing throw.
     */
    public final void bindSprite() {
        this.sprite = EnemyManager.spriteByName.get(this.typeName);
        this.tintColor = (Integer) EnemyManager.spriteMeta.get(this.typeName);
        this.flashTimer = 0;
        this.hitFlash = false;
    }
    
    public final void update() {
        if (this.alive) {
            if (this.typeName.contains("boss")) {
                ++this.tick;
                if (this.tick == 40L) {
                    this.sprite.setData(com.zalrovex.lib.sprite.SpriteLoader.load(this.typeName, (short)1));
                }
                if (this.tick == 80L) {
                    this.sprite.setData(com.zalrovex.lib.sprite.SpriteLoader.load(this.typeName, (short)2));
                }
            }
            final int stepSize = this.speed;
            // Move for moveDuration updates, then pause for pauseDuration. Each pause end picks a
            // new step in [-speed, speed - 1] and a pause of 20 to 49; each move end picks a move
            // of 15 to 34. speed must be positive or nextInt throws.
            if (this.typeName.contains("boss") || this.pathId == 0) {
                if (this.moveTimer == this.moveDuration) {
                    this.moving = false;
                    this.moveTimer = 0;
                    this.moveDuration = new Random().nextInt(20) + 15;
                }
                if (this.pauseTimer == this.pauseDuration) {
                    this.moving = true;
                    this.wanderDx = new Random().nextInt(stepSize << 1) - stepSize;
                    this.wanderDy = new Random().nextInt(stepSize << 1) - stepSize;
                    this.pauseTimer = 0;
                    this.pauseDuration = new Random().nextInt(30) + 20;
                }
                if (this.moving) {
                    this.posX += (float)this.wanderDx;
                    this.posY += (float)this.wanderDy;
                    ++this.moveTimer;
                }
                if (!this.moving) {
                    ++this.pauseTimer;
                }
                // Forcing the sign of the step bounces the enemy inside x 80 to 400 and y 30 to
                // 300, and this still works when a step overshoots the edge.
                if (this.posX > 400.0f) {
                    this.wanderDx = -Math.abs(this.wanderDx);
                }
                if (this.posX < 80.0f) {
                    this.wanderDx = Math.abs(this.wanderDx);
                }
                if (this.posY > 300.0f) {
                    this.wanderDy = -Math.abs(this.wanderDy);
                }
                if (this.posY < 30.0f) {
                    this.wanderDy = Math.abs(this.wanderDy);
                }
            }
            else {
                if (this.onPath) {
                    // follow the stored path, advancing stepSize points per update
                    this.pathPoint = (double[]) ((Vector) com.talvodor.game.data.StagePathLoader.pathCache.get(this.pathId)).elementAt(this.pathStep);
                    this.pathStartX = (float) this.pathPoint[0];
                    this.pathStartY = (float) this.pathPoint[1];
                    // Path samples hold x, y and a heading; the sprite angle is -(heading - 90).
                    this.rotateAngle = -((float) this.pathPoint[2] - 90.0f);
					// Velocity is the gap between this sample and the one stepSize ahead; for
					// example, speed 10 at step 0 uses points 0 and 10. Near the end no new sample
					// is read, so the last velocity carries the enemy on until the off-screen test
					// retires it.
					if (this.pathStep < ((Vector) com.talvodor.game.data.StagePathLoader.pathCache.get(this.pathId)).size() - stepSize) {
                        this.pathStep += stepSize;
                        this.pathPoint = (double[]) ((Vector) com.talvodor.game.data.StagePathLoader.pathCache.get(this.pathId)).elementAt(this.pathStep);
                        this.pathEndX = (float) this.pathPoint[0];
                        this.pathEndY = (float) this.pathPoint[1];
                        this.velocityX = this.pathEndX - this.pathStartX;
                        this.velocityY = this.pathEndY - this.pathStartY;
                    }
                    this.posX += this.velocityX;
                    this.posY += this.velocityY;
                }
                if (!this.onPath) {
                    ++this.pathWait;
                }
                // After a volley clears onPath, pathWait counts updates up to pathLength and then
                // path movement resumes.
                if (this.pathWait >= this.pathLength) {
                    this.onPath = true;
                    this.pathWait = 0;
                }
            }
            this.updateShots();
            // Non-boss enemies that are more than 30 px plus half their size beyond any screen
            // edge are retired without reward.
            if (!this.typeName.contains("boss") && (this.posX < -(this.sprite.width >> 1) - 30 || this.posX > (this.sprite.width >> 1) + GameConfig.CONF_SCREEN_WIDTH + 30 || this.posY > (this.sprite.height >> 1) + GameConfig.CONF_SCREEN_HEIGHT + 30 || this.posY < -(this.sprite.height >> 1) - 30)) {
                this.alive = false;
                if (GameConfig.endlessMode) {
                    EnemyManager.population -= this.damage;
                }
            }
            else if (this.alive && this.health <= 0) {
                ++GameConfig.achievementProgress[1];
                com.b.a.gameplay.ResultScreen.bonusCoins += this.coinValue;
                SoundPlayer.play("smallenemyexplode.ogg");
                this.alive = false;
                if (GameConfig.endlessMode) {
                    EnemyManager.population -= this.damage;
                }
                EffectManager.obtain(0, this.posX, this.posY);
                if (this.dropType != -1) {
                    ItemManager.spawn(this.dropType, (int)this.posX, (int)this.posY);
                }
                ItemManager.spawnMany(this.attackType, this.dropCount, (int)this.posX, (int)this.posY);
            }
            else if (CircleCollision.circlesIntersect(this.posX, this.posY, ScreenController.gameView.player.posX, ScreenController.gameView.player.posY, (int)(this.sprite.width * 0.4), (int)(30.0 * GameConfig.heroHitScales[Player.heroIndex])) && !Player.bombActive) {
                // Overlap uses 0.4 of the sprite width against 30 px scaled by the hero's
                // heroHitScales entry, and never counts while a bomb is active. Each overlapping frame costs the
                // enemy 5 health.
                this.health -= 5;
                // Player damage is skipped while the first entry of effect pool 1 reports playing.
                // Otherwise an item of type 1 spawns at (240, -20), energy resets and a 400 ms
                // vibration is requested. With no lives left the revive popup opens and bombActive
                // blocks further collisions; with lives left a bomb triggers instead.
                if (!EffectPool.getPool(1)[0].playing) {
                    ItemManager.spawn(1, 240, -20);
                    Player.energy = 0;
                    Raiden2Activity.vibrate2(400L, SettingsScreen.vibrateOn);
                    if (Player.lives == 0) {
                        Navigator.showPopup("ReviveView", "revive");
                        Player.dead = true;
                        Player.bombActive = true;
                    }
                    if (Player.lives > 0) {
                        Player.triggerBomb();
                    }
                    SoundPlayer.play("hero_hert.ogg");
                }
            }
        }
        // This call sits outside the alive check because a dead boss must keep counting toward
        // completion.
        if (!GameConfig.endlessMode) {
            this.onBossDeath();
        }
    }
}
