/*
 * Owns the shared enemy pool, the per-type sprites and the endless-mode spawn director.
 * loadEnemies builds one sprite per enemy and boss name, refills the pool with 20 idle enemies
 * and, in endless mode, resets every spawn counter. spawn returns a reused or new Enemy, fully
 * configured. updateAll and drawAll pass every pooled enemy, alive or not, to its own update and
 * draw. spawnWave keeps the weighted population under spawnBudget by adding regular groups and,
 * when the counters allow, elites and bosses; in endless mode Enemy subtracts from population as
 * its instances leave or die.
 */
package com.game.entities;

import com.game.core.controller.ScreenController;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.zalrovex.lib.sprite.SpriteLoader;
import com.valdelix.RaidenAir.GameConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public final class EnemyManager {
    /**
     * One shared sprite per name: enemy1 to enemy15 and boss1 to boss9.
     */
    public static HashMap<String, com.zalrovex.lib.anim.AnimatedSprite> spriteByName;
    /**
     * Initial color of each sprite, which Enemy reads back as an Integer and uses as its resting
     * tint.
     */
    public static HashMap spriteMeta;
    public static ArrayList<Enemy> enemyPool;
    public static ArrayList activeEnemies;
    public static int killCount;
    public static int stage;
    public static int waveIndex;
    /**
     * Population ceiling for spawnWave; each boss raises it by one.
     */
    public static int spawnBudget;
    /**
     * Weighted count of enemies on the field: spawnWave adds 1 per regular, 3 per elite and 6 per
     * boss.
     */
    public static int population;
    private static int enemyIndex;
    private static int patternIndex;
    private static int bulletIndex;
    private static int enemySpeed;
    private static int regularCount;
    private static int eliteIndex;
    private static int eliteBulletIndex;
    /**
     * regularCount counts regulars toward the next elite, and eliteCount counts elites toward the
     * next boss. bossIndex selects the boss row and also raises regular speed.
     */
    private static int eliteCount;
    private static int bossBulletIndex;
    private static int bossIndex;
    
    static {
        EnemyManager.spriteByName = new HashMap();
        EnemyManager.spriteMeta = new HashMap();
        EnemyManager.enemyPool = new ArrayList();
        EnemyManager.activeEnemies = new ArrayList();
        EnemyManager.killCount = 0;
        EnemyManager.stage = 1;
        EnemyManager.waveIndex = 0;
        EnemyManager.spawnBudget = 6;
        EnemyManager.population = 0;
        EnemyManager.enemyIndex = 0;
        EnemyManager.patternIndex = 0;
        EnemyManager.bulletIndex = 0;
        EnemyManager.enemySpeed = 8;
        EnemyManager.regularCount = 0;
        EnemyManager.eliteIndex = 0;
        EnemyManager.eliteBulletIndex = 0;
        EnemyManager.eliteCount = 0;
        EnemyManager.bossBulletIndex = 0;
        EnemyManager.bossIndex = 0;
    }
    
    /**
     * Reuses the highest-index dead enemy or appends a new one. Outside endless mode, health and
     * fireRate are multiplied by 10. bindSprite needs typeName, resetShots needs formationId, and
     * initLevel may replace health for bosses, so the fields are set before those calls and alive
     * is set last.
     */
    public static Enemy spawn(final String s, final float posX, final float posY, int health, int fireRate, final int spawnGroup, final int pathId, final int rotatable, final int formationId, final int speed) {
        for (int i = EnemyManager.enemyPool.size() - 1; i >= 0; --i) {
            if (!((Enemy) EnemyManager.enemyPool.get(i)).alive) {
                ((Enemy) EnemyManager.enemyPool.get(i)).typeName = s;
                ((Enemy) EnemyManager.enemyPool.get(i)).posX = posX;
                ((Enemy) EnemyManager.enemyPool.get(i)).posY = posY;
                ((Enemy) EnemyManager.enemyPool.get(i)).health = (GameConfig.endlessMode ? health : (health * 10));
                ((Enemy) EnemyManager.enemyPool.get(i)).fireRate = (GameConfig.endlessMode ? fireRate : (fireRate * 10));
                ((Enemy) EnemyManager.enemyPool.get(i)).spawnGroup = spawnGroup;
                ((Enemy) EnemyManager.enemyPool.get(i)).pathId = pathId;
                ((Enemy) EnemyManager.enemyPool.get(i)).pathStep = 0;
                ((Enemy) EnemyManager.enemyPool.get(i)).rotatable = rotatable;
                ((Enemy) EnemyManager.enemyPool.get(i)).formationId = formationId;
                ((Enemy) EnemyManager.enemyPool.get(i)).speed = speed;
                ((Enemy) EnemyManager.enemyPool.get(i)).bindSprite();
                ((Enemy) EnemyManager.enemyPool.get(i)).resetShots();
                ((Enemy) EnemyManager.enemyPool.get(i)).initLevel();
                ((Enemy) EnemyManager.enemyPool.get(i)).alive = true;
                return (Enemy) EnemyManager.enemyPool.get(i);
            }
        }
        final Enemy e = new Enemy();
        e.typeName = s;
        e.posX = posX;
        e.posY = posY;
        e.health = (GameConfig.endlessMode ? health : (health * 10));
        e.fireRate = (GameConfig.endlessMode ? fireRate : (fireRate * 10));
        e.spawnGroup = spawnGroup;
        e.pathId = pathId;
        e.pathStep = 0;
        e.rotatable = rotatable;
        e.formationId = formationId;
        e.speed = speed;
        e.bindSprite();
        e.resetShots();
        e.initLevel();
        e.alive = true;
        EnemyManager.enemyPool.add(e);
        return e;
    }
    
    public static void loadEnemies() {
        EnemyManager.spriteByName.clear();
        EnemyManager.spriteMeta.clear();
        // Loads frame 0 for enemy1 to enemy15 and sizes each sprite from its first animation
        // frame. If that fails, the error is printed and the sprite is still registered with
        // whatever size it had.
        for (int i = 0; i < 15; ++i) {
            com.zalrovex.lib.anim.AnimatedSprite sprite = new com.zalrovex.lib.anim.AnimatedSprite(null);
            sprite.setData(SpriteLoader.load("enemy" + (i + 1), (short)0));
            try {
                final com.zalrovex.lib.image.Frame frame = ((com.zalrovex.lib.sprite.SpriteData)sprite.data).animation.getFrame(0, false);
                sprite.setSize(frame.getWidth(), frame.getHeight());
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
            EnemyManager.spriteByName.put("enemy" + (i + 1), sprite);
            EnemyManager.spriteMeta.put("enemy" + (i + 1), sprite.color);
        }
        // j from 15 to 23 maps to boss1 to boss9.
        for (int j = 15; j < 24; ++j) {
            com.zalrovex.lib.anim.AnimatedSprite sprite2 = new com.zalrovex.lib.anim.AnimatedSprite(null);
            sprite2.setData(SpriteLoader.load("boss" + (j - 15 + 1), (short)0));
            try {
                final com.zalrovex.lib.image.Frame frame2 = ((com.zalrovex.lib.sprite.SpriteData)sprite2.data).animation.getFrame(0, false);
                sprite2.setSize(frame2.getWidth(), frame2.getHeight());
            }
            catch (Exception ex2) {
                ex2.printStackTrace();
            }
            EnemyManager.spriteByName.put("boss" + (j - 15 + 1), sprite2);
            EnemyManager.spriteMeta.put("boss" + (j - 15 + 1), sprite2.color);
        }
        // createPool also zeroes population, so the counters below start from an empty field.
        createPool();
        if (GameConfig.endlessMode) {
            EnemyManager.spawnBudget = 6;
            EnemyManager.population = 0;
            EnemyManager.killCount = 0;
            EnemyManager.enemyIndex = 0;
            EnemyManager.patternIndex = 0;
            EnemyManager.bulletIndex = 0;
            EnemyManager.regularCount = 0;
            EnemyManager.eliteIndex = 0;
            EnemyManager.eliteBulletIndex = 0;
            EnemyManager.eliteCount = 0;
            EnemyManager.bossBulletIndex = 0;
            EnemyManager.bossIndex = 0;
        }
    }
    
    public static void drawAll(final SpriteBatch s) {
        for (int i = EnemyManager.enemyPool.size() - 1; i >= 0; --i) {
            ((Enemy) EnemyManager.enemyPool.get(i)).draw(s);
        }
    }
    
    /**
     * Returns the highest-index live enemy, or null when none is alive.
     */
    public static Enemy getActiveEnemy() {
        for (int i = EnemyManager.enemyPool.size() - 1; i >= 0; --i) {
            if (((Enemy) EnemyManager.enemyPool.get(i)).alive) {
                return (Enemy) EnemyManager.enemyPool.get(i);
            }
        }
        return null;
    }
    
    /**
     * Dead enemies are updated too, so a dead boss keeps its completion countdown going.
     */
    public static void updateAll() {
        for (int i = EnemyManager.enemyPool.size() - 1; i >= 0; --i) {
            ((Enemy) EnemyManager.enemyPool.get(i)).update();
        }
    }
    
    public static void spawnWave() {
        // Runs only while Player.dragging is set, and only when population is below spawnBudget -
        // 4. With the starting budget of 6, a new wave starts once population falls to 1 or 0.
        if (Player.dragging) {
            System.out.println("当前人口数" + EnemyManager.population);
            if (EnemyManager.population < EnemyManager.spawnBudget - 4) {
                if (EnemyManager.eliteCount >= 10) {
                    EnemyManager.eliteCount = 0;
                    EnemyManager.bossBulletIndex = new Random().nextInt(com.talvodor.game.data.LevelData.idGroups[2].length);
                    // Passes boss row bossIndex of the third wave table to obtain, at camera x +
                    // 240 and camera y minus 20 minus half the boss sprite height, with speed 15.
                    // It counts as 6 population and raises the budget by 1.
                    com.talvodor.game.data.Bullet.obtain("boss" + com.talvodor.game.data.LevelData.waveTable[2][EnemyManager.bossIndex][0], com.talvodor.game.data.LevelData.waveTable[2][EnemyManager.bossIndex][1], com.talvodor.game.data.LevelData.waveTable[2][EnemyManager.bossIndex][2], 1, 0, ScreenController.gameView.getCameraX() + 240, ScreenController.gameView.getCameraY() - 20 - (EnemyManager.spriteByName.get("boss" + com.talvodor.game.data.LevelData.waveTable[2][EnemyManager.bossIndex][0]).height >> 1), 0, com.talvodor.game.data.LevelData.idGroups[2][EnemyManager.bossBulletIndex], 15);
                    EnemyManager.population += 6;
                    ++EnemyManager.spawnBudget;
                    ++EnemyManager.bossIndex;
                    // bossIndex stops at the last row, so later bosses repeat that row.
                    if (EnemyManager.bossIndex > com.talvodor.game.data.LevelData.waveTable[2].length - 1) {
                        EnemyManager.bossIndex = com.talvodor.game.data.LevelData.waveTable[2].length - 1;
                    }
                }
                // An elite follows every 40 regular enemies scheduled and adds 3 population.
                // eliteCount is 0 to 9 here, so colors needs 10 entries.
                if (EnemyManager.regularCount >= 40) {
                    ScreenController.gameView.background.mapLayer.setColor(GameConfig.colors[EnemyManager.eliteCount]);
                    EnemyManager.regularCount = 0;
                    EnemyManager.eliteIndex = new Random().nextInt(com.talvodor.game.data.LevelData.waveTable[1].length);
                    EnemyManager.eliteBulletIndex = new Random().nextInt(com.talvodor.game.data.LevelData.idGroups[1].length);
                    com.talvodor.game.data.Bullet.obtain("enemy" + com.talvodor.game.data.LevelData.waveTable[1][EnemyManager.eliteIndex][0], com.talvodor.game.data.LevelData.waveTable[1][EnemyManager.eliteIndex][1], com.talvodor.game.data.LevelData.waveTable[1][EnemyManager.eliteIndex][2], 1, 0, ScreenController.gameView.getCameraX() + 240, ScreenController.gameView.getCameraY() - 20, 0, com.talvodor.game.data.LevelData.idGroups[1][EnemyManager.eliteBulletIndex], 10);
                    EnemyManager.population += 3;
                    ++EnemyManager.eliteCount;
                }
                // A regular group draws a random enemy row, one of 68 levelTable rows, a random
                // bullet id group and a speed of 6 to 8 plus bossIndex / 2, so each two bosses
                // make regulars one step faster.
                EnemyManager.enemyIndex = new Random().nextInt(com.talvodor.game.data.LevelData.waveTable[0].length);
                EnemyManager.patternIndex = new Random().nextInt(68);
                EnemyManager.bulletIndex = new Random().nextInt(com.talvodor.game.data.LevelData.idGroups[0].length);
                EnemyManager.enemySpeed = new Random().nextInt(3) + 6 + EnemyManager.bossIndex / 2;
                // Every member shares this x: camera x plus a random value between levelTable
                // columns 3 and 4 inclusive. Column 4 must not be below column 3 or nextInt
                // throws.
                final int n = ScreenController.gameView.getCameraX() + com.talvodor.game.data.LevelData.levelTable[EnemyManager.patternIndex][3] + new Random().nextInt(com.talvodor.game.data.LevelData.levelTable[EnemyManager.patternIndex][4] - com.talvodor.game.data.LevelData.levelTable[EnemyManager.patternIndex][3] + 1);
                // The group fills whatever budget remains after any boss or elite above was
                // counted. For example, budget 6 and population 1 give 5 regulars, or 2 if an
                // elite just added 3; zero or less spawns none.
                final int n2 = EnemyManager.spawnBudget - EnemyManager.population;
                for (int i = 0; i < n2; ++i) {
                    // Members are stacked 60 px apart in y, starting from the stageOffsets entry
                    // for the row's column 1 plus camera y.
                    com.talvodor.game.data.Bullet.obtain("enemy" + com.talvodor.game.data.LevelData.waveTable[0][EnemyManager.enemyIndex][0], com.talvodor.game.data.LevelData.waveTable[0][EnemyManager.enemyIndex][1], com.talvodor.game.data.LevelData.waveTable[0][EnemyManager.enemyIndex][2], com.talvodor.game.data.LevelData.levelTable[EnemyManager.patternIndex][1], com.talvodor.game.data.LevelData.levelTable[EnemyManager.patternIndex][0], n, GameConfig.stageOffsets[com.talvodor.game.data.LevelData.levelTable[EnemyManager.patternIndex][1] - 1] + ScreenController.gameView.getCameraY() - i * 60, com.talvodor.game.data.LevelData.levelTable[EnemyManager.patternIndex][2], com.talvodor.game.data.LevelData.idGroups[0][EnemyManager.bulletIndex], EnemyManager.enemySpeed);
                    ++EnemyManager.population;
                    ++EnemyManager.regularCount;
                }
            }
        }
    }
    
    /**
     * Replaces the pool with 20 idle enemies; spawn grows it past 20 when all of them are alive.
     */
    private static void createPool() {
        EnemyManager.enemyPool.clear();
        EnemyManager.population = 0;
        for (int i = 0; i < 20; ++i) {
            final Enemy e = new Enemy();
            EnemyManager.enemyPool.add(e);
        }
    }
}
