/*
 * Controls the player ship. Touch drags move a target point that update() copies into the ship's
 * position, fire() spawns bullet patterns on per-slot timers, and a timer callback refills energy.
 * Run-wide values such as lives, energy, level, power and the hero choice are static and read by
 * the other entity classes, while the instance holds position and sprites. update() is called from
 * draw(), so movement and sprite choice advance once per drawn frame and stop while dead.
 */
package com.game.entities;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.b.a.gameplay.CountdownScreen;
import com.b.a.gameplay.GameScreen;
import com.game.core.controller.ScreenController;
import com.zalrovex.lib.anim.AnimatedSprite;
import com.zalrovex.lib.sprite.SpriteLoader;
import com.zalrovex.lib.data.BulletPatternData;
import com.zalrovex.lib.data.FormationData;
import com.zalrovex.lib.audio.SoundPlayer;
import com.zalrovex.lib.system.TimerListener;
import com.zalrovex.lib.system.TimerManager;
import com.valdelix.RaidenAir.GameConfig;
import com.valdelix.RaidenAir.TouchView;

public final class Player implements TimerListener
{

    public static float targetX = 240F;
    public static float targetY = 625F;
    static float deltaX;
    static float deltaY;
    public static float lastTouchX;
    public static float lastTouchY;
    public static int lives = 3;
    public static int maxEnergy;
    public static int energy;
    public static int power;
    public static int slot1Enabled = 1;
    public static int slot2Enabled = 1;
    public static int slot3Enabled = 1;
    public static int slot4Enabled = 1;
    public static int level;
    public static int lastShot;
    public static boolean bombActive;
    public static boolean dragging;
    public static boolean dead;
    public static boolean autoScroll;
    public static int heroIndex;
    /**
     * Holds the id returned by TimerManager.register; onTimer acts only on callbacks that carry
     * it.
     */
    public int registrationId;
    public float posX;
    public float posY;
    public int weaponIndex;
    private int normalColor;
    boolean flashing;
    /**
     * There is one counter per formation slot, so a formation can use at most ten slots.
     */
    int shotTimers[];
    int shotInterval;
    int animTick;
    int flashTick;
    private AnimatedSprite idleSprite;
    private AnimatedSprite leftSprite;
    private AnimatedSprite rightSprite;
    private AnimatedSprite idlePowerSprite;
    private AnimatedSprite leftPowerSprite;
    private AnimatedSprite rightPowerSprite;
    private AnimatedSprite currentSprite;

    static
    {
        // Runs at class load, when heroIndex is still its default 0, giving 100; the constructor
        // replaces both with the hero's table value.
        maxEnergy = heroIndex * 100 + 100;
        energy = heroIndex * 100 + 100;
        level = 0;
        bombActive = false;
        dragging = false;
        dead = false;
        autoScroll = false;
    }

    public Player()
    {
        posX = 240F;
        // Starts below the resting y of 625, so when not dragging, update() raises it 5 units per
        // call until it arrives.
        posY = 820F;
        weaponIndex = 0;
        flashing = false;
        shotTimers = new int[10];
        shotInterval = 10;
        animTick = 0;
        flashTick = 0;
        resetState();
        // idleSprite is still null at this point. The color of the sprite built next becomes
        // normalColor, which later restores the tint.
        currentSprite = idleSprite;
        currentSprite = new AnimatedSprite(currentSprite);
        currentSprite.setData(SpriteLoader.load("hero" + (heroIndex + 1), 4));
        normalColor = currentSprite.color;
        // Sprite sets 4 to 6 are the idle, left and right poses; sets 7 to 9 are the same poses
        // used once level exceeds 2.
        idleSprite = new AnimatedSprite(idleSprite);
        idleSprite.setData(SpriteLoader.load("hero" + (heroIndex + 1), 4));
        leftSprite = new AnimatedSprite(leftSprite);
        leftSprite.setData(SpriteLoader.load("hero" + (heroIndex + 1), 5));
        rightSprite = new AnimatedSprite(rightSprite);
        rightSprite.setData(SpriteLoader.load("hero" + (heroIndex + 1), 6));
        idlePowerSprite = new AnimatedSprite(idlePowerSprite);
        idlePowerSprite.setData(SpriteLoader.load("hero" + (heroIndex + 1), 7));
        leftPowerSprite = new AnimatedSprite(leftPowerSprite);
        leftPowerSprite.setData(SpriteLoader.load("hero" + (heroIndex + 1), 8));
        rightPowerSprite = new AnimatedSprite(rightPowerSprite);
        rightPowerSprite.setData(SpriteLoader.load("hero" + (heroIndex + 1), 9));
        maxEnergy = GameConfig.heroMaxEnergy[heroIndex];
        energy = maxEnergy;
        power = GameConfig.heroPower[heroIndex];
        targetX = 240F;
        bombActive = false;
        dragging = false;
        dead = false;
        autoScroll = false;
        lastShot = 0;
        registrationId = TimerManager.register(this, 1000, (byte)2, 9);
    }

    public static void resetState()
    {
        // All four slot flags are 1 only for this one combination of level state and non-endless
        // mode; in every other case they are 0.
        if(GameConfig.unlockedLevel == 0 && GameConfig.levelProgress[0] == 1 && !GameConfig.endlessMode)
        {
            slot1Enabled = 1;
            slot2Enabled = 1;
            slot3Enabled = 1;
            slot4Enabled = 1;
        } else
        {
            slot1Enabled = 0;
            slot2Enabled = 0;
            slot3Enabled = 0;
            slot4Enabled = 0;
        }
        lives = 3;
        level = 0;
        CountdownScreen.continueCount = 0;
    }

    public static void drag(float x, float y)
    {
        // Movement is relative to the previous drag point, so lastTouchX and lastTouchY must hold
        // the touch-down position before the first drag of a gesture.
        deltaX = x - lastTouchX;
        deltaY = y - lastTouchY;
        lastTouchX = x;
        lastTouchY = y;
        float dx = deltaX * 1.0F;
        float dy = deltaY * 1.0F;
        // the target only moves while it stays inside the play area
        if(targetX + dx > 0F && targetX + dx < GameConfig.CONF_SCREEN_WIDTH && targetY + dy > 150F && targetY + dy < GameConfig.CONF_SCREEN_HEIGHT)
        {
            // Bounds are exclusive and tested together, so a step that leaves the area on either
            // axis moves neither axis, for example targetY 155 with dy -10.
            targetX += dx;
            targetY += dy;
        }
    }

    /**
     * Heroes 0 and 1 leave power unchanged. Heroes 2 and 3 add one per level, so hero 2 at level 3
     * gets heroPower[2] + 3. Any other index falls through with no bonus.
     */
    public static void updatePower()
    {
        int bonus = 1;
        switch(heroIndex)
        {
        case 0:
        case 1:
            break;

        default:
            bonus = 0;
            // falls through: other heroes get no level bonus
        case 2:
        case 3:
            power = GameConfig.heroPower[heroIndex] + bonus * level;
            break;
        }
    }

    /**
     * Uses a life, refills energy, moves player to 240,900 and starts effect type 1.
     */
    public static void triggerBomb()
    {
        lives--;
        energy = maxEnergy;
        ScreenController.gameView.player.posX = 240F;
        ScreenController.gameView.player.posY = 900F;
        bombActive = true;
        // While bombActive, update() raises the ship from 900 back to 625 and clears the flag
        // there. That takes 28 calls at 10 per call while dragging, or 55 calls at 5 per call
        // otherwise, and energy does not regenerate in the meantime. acquire(1) returns null and
        // starts nothing if the shield animator is already playing.
        EffectPool.acquire(1);
    }

    public final void draw(SpriteBatch batch)
    {
        if(!dead)
        {
            update();
            currentSprite.draw(batch, posX, posY);
        }
    }

    public final void fire()
    {
        // Each hero has five formation rows, one per level, so hero 1 at level 2 uses row 7.
        weaponIndex = heroIndex * 5 + level;
        for(int i = 0; i < FormationData.formations[weaponIndex].length; i++)
        {
            // A slot fires when its counter reaches interval - 1 and then resets. With interval 4
            // it counts 0, 1 and 2 over three calls and fires on the fourth.
            if(shotTimers[i] % FormationData.formations[weaponIndex][i].interval != FormationData.formations[weaponIndex][i].interval - 1)
            {
                shotTimers[i]++;
            } else
            {
                // Patterns 116 and 117 spawn no bullets here; they are only recorded in lastShot.
                if(FormationData.formations[weaponIndex][i].pattern != 116 && FormationData.formations[weaponIndex][i].pattern != 117)
                {
                    short bulletId = FormationData.formations[weaponIndex][i].pattern;
                    float x = posX;
                    float y = posY;
                    Bullet2 bullets[] = new Bullet2[BulletPatternData.patterns[bulletId].length];
                    for(int k = 0; k < bullets.length; k++)
                    {
                        bullets[k] = BulletManager.spawnBullet(BulletPatternData.patterns[bulletId][k].type, BulletPatternData.patterns[bulletId][k].kind, x, y, BulletPatternData.patterns[bulletId][k].offsetX, BulletPatternData.patterns[bulletId][k].offsetY, BulletPatternData.patterns[bulletId][k].angle, BulletPatternData.patterns[bulletId][k].speed, BulletPatternData.patterns[bulletId][k].delay);
                    }

                } else
                {
                    lastShot = FormationData.formations[weaponIndex][i].pattern;
                }
                // The sound is chosen by the first entry of the pattern. Kind 1 plays its own
                // sound; any other kind also restarts the AttackSequence overlay.
                if(BulletPatternData.patterns[FormationData.formations[weaponIndex][i].pattern][0].kind == 1)
                {
                    SoundPlayer.play("daodan.ogg");
                } else
                {
                    AttackSequence.start();
                    SoundPlayer.play(GameConfig.bulletSounds[heroIndex]);
                }
                shotTimers[i] = 0;
            }
        }

    }

    @Override
    public final void onTimer(short id)
    {
        if(registrationId == id && energy < maxEnergy && !dead && !bombActive && !GameScreen.paused)
        {
            // For example, maxEnergy 300, energy 290 and regen 20 give 310, which is clamped to
            // 300.
            energy += GameConfig.heroEnergyRegen[heroIndex];
            if(energy > maxEnergy)
            {
                energy = maxEnergy;
            }
        }
    }

    public final void update()
    {
        // The pose is re-chosen every five calls. The ship leans left when it is more than 0.5
        // right of the target, leans right when it is more than 0.5 left of it, and is idle
        // otherwise.
        if(animTick == 5)
        {
            if((double)posX > (double)targetX + 0.5D)
            {
                currentSprite = level <= 2 ? leftSprite : leftPowerSprite;
            } else
            if((double)posX < (double)targetX - 0.5D)
            {
                currentSprite = level <= 2 ? rightSprite : rightPowerSprite;
            } else
            {
                currentSprite = level <= 2 ? idleSprite : idlePowerSprite;
            }
            animTick = 0;
        }
        if(flashing)
        {
            currentSprite.setColor(-1958370);
            flashTick++;
            if(flashTick == 10)
            {
                flashing = false;
                flashTick = 0;
            }
        } else
        {
            currentSprite.setColor(normalColor);
        }
        // At a quarter of max energy or less the tint is forced on, for example at 75 or below out
        // of 300.
        if(energy <= maxEnergy >> 2)
        {
            currentSprite.setColor(-1958370);
        }
        animTick++;
        if(dragging)
        {
            if(!bombActive)
            {
                posX = targetX;
                posY = targetY;
            } else
            {
                // While a bomb rise is in progress under a drag, level drops to 0 and the ship
                // ignores the target, moving up 10 per call.
                level = 0;
                posY += -10F;
                if(posY <= 625F)
                {
                    bombActive = false;
                    TouchView.touching = false;
                    targetX = 240F;
                    targetY = 625F;
                }
                currentSprite = level <= 2 ? idleSprite : idlePowerSprite;
            }
        } else
        if(posY > 625F)
        {
            posY += -5F;
            if(posY <= 625F)
            {
                bombActive = false;
                TouchView.touching = false;
                targetX = 240F;
                targetY = 625F;
            }
        }
        // The target moves up 10 per call until it passes -80; the ship only follows it while
        // dragging with no bomb active.
        if(autoScroll && targetY >= -80F)
        {
            targetY += -10F;
        }
    }
}
