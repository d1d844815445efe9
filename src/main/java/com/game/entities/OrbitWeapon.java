/*
 * Runs two orbs that circle the player and damage enemies they touch. initOrbits() builds both and
 * must be called before the other static methods. Each update, updateAll() advances both angles
 * and checks hits for active orbs, while drawAll() places them relative to the player's current
 * position. acquire() and configure() switch orbs on, and configure() also derives radius and
 * turning speed from the shared orbitLevel.
 */
package com.game.entities;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.b.a.geometry.CircleCollision;
import com.game.core.controller.ScreenController;
import com.zalrovex.lib.anim.AnimatedSprite;
import com.zalrovex.lib.sprite.SpriteData;
import com.zalrovex.lib.sprite.SpriteLoader;
import com.zalrovex.lib.image.Frame;

import java.util.Iterator;

/**
 * Two orbs circle player at radius, always opposite each other. Left starts at -radius with
 * direction 1, right at +radius with -1.
 */
public final class OrbitWeapon
{

    public static OrbitWeapon leftOrbit;
    public static OrbitWeapon rightOrbit;
    /**
     * radius, angleStep and orbitLevel are shared by both orbs, and configure() recomputes the
     * first two from orbitLevel.
     */
    public static int radius = 80;
    public static int angleStep = 5;
    public static int orbitLevel = 0;
    public boolean active;
    int angle;
    private float offsetX;
    private float offsetY;
    private float drawX;
    private float drawY;
    int stepCounter;
    private AnimatedSprite sprite;
    private float baseX;
    private float baseY;
    private int direction;

    private OrbitWeapon(float baseX, int direction)
    {
        stepCounter = 0;
        active = false;
        sprite = new AnimatedSprite(null);
        sprite.setData(SpriteLoader.load("bullet_huoqiu" + (Player.heroIndex + 1), 0));
        try
        {
            Frame firstFrame = ((SpriteData)sprite.data).animation.getFrame(0, false);
            sprite.setSize(firstFrame.getWidth(), firstFrame.getHeight());
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        this.baseX = baseX;
        baseY = 0.0F;
        this.direction = direction;
    }

    public static void initOrbits()
    {
        leftOrbit = null;
        rightOrbit = null;
        leftOrbit = new OrbitWeapon(-radius, 1);
        rightOrbit = new OrbitWeapon(radius, -1);
    }

    public static void drawAll(SpriteBatch batch)
    {
        leftOrbit.draw(batch);
        rightOrbit.draw(batch);
    }

    public static OrbitWeapon acquire()
    {
        if(!leftOrbit.active)
        {
            leftOrbit.active = true;
            // Acquiring the left orb resets orbitLevel to 0, while the right orb keeps whatever
            // level is set.
            orbitLevel = 0;
            return leftOrbit;
        }
        if(!rightOrbit.active)
        {
            rightOrbit.active = true;
            return rightOrbit;
        } else
        {
            return null;
        }
    }

    public static void configure()
    {
        leftOrbit.active = false;
        rightOrbit.active = false;
        // Level 2 gives angleStep 7 and radius 90. stepCounter is not reset, so the orbs carry on
        // from their current step.
        angleStep = 5 + 1 * orbitLevel;
        radius = 80 + 5 * orbitLevel;
        leftOrbit.baseX = -radius;
        leftOrbit.baseY = 0.0F;
        rightOrbit.baseX = radius;
        rightOrbit.baseY = 0.0F;
        leftOrbit.active = true;
        rightOrbit.active = true;
    }

    public static void updateAll()
    {
        // advance() runs even for inactive orbs, so the two counters stay in step with each other.
        leftOrbit.advance();
        if(leftOrbit.active)
        {
            leftOrbit.checkHits();
        }
        rightOrbit.advance();
        if(rightOrbit.active)
        {
            rightOrbit.checkHits();
        }
    }

    public static void deactivateAll()
    {
        leftOrbit.active = false;
        rightOrbit.active = false;
    }

    private void draw(SpriteBatch batch)
    {

        try {
            if(active)
            {
                if(direction == 1)
                {
                    sprite.setRotation(sprite.width >> 1, sprite.height >> 1, -angle);
                } else
                {
                    // The right orb gets 180 extra degrees of rotation, matching its position
                    // opposite the left orb.
                    sprite.setRotation(sprite.width >> 1, sprite.height >> 1, -angle + 180);
                }
                // Scale grows by 0.2 per orbitLevel, and the sprite is centred on the orb point by
                // subtracting half its size.
                sprite.setScale(sprite.width >> 1, sprite.height >> 1, (float)(1.0D + (double)orbitLevel * 0.2D), (float)(1.0D + (double)orbitLevel * 0.2D));
                sprite.draw(batch, drawX + ScreenController.gameView.player.posX - (sprite.width >> 1), drawY + ScreenController.gameView.player.posY - (sprite.height >> 1));
            }
        } catch (Exception e) {
            // drawing errors are ignored
        }
        
    }

    private void advance()
    {
        // The step wraps at 360 / angleStep using integer division. Step 5 gives 72 steps ending
        // at 355 degrees; step 7 gives 51 steps ending at 350.
        if(stepCounter == 360 / angleStep)
        {
            stepCounter = 0;
        }
        angle = angleStep * stepCounter;
        offsetY = (float)(Math.sin((angle * Math.PI) / 180D) * (double)radius);
        offsetX = (float)(Math.cos((angle * Math.PI) / 180D) * (double)radius - (double)radius);
        // For the left orb (baseX -r, direction 1) this gives (-r cos a, -r sin a), and for the
        // right orb (baseX r, direction -1) it gives (r cos a, r sin a). They therefore sit on
        // opposite sides of a circle of radius r around the player, at -r and +r when the angle is
        // 0.
        drawX = baseX - offsetX * direction;
        drawY = baseY - offsetY * direction;
        stepCounter++;
    }

    private void checkHits()
    {
        Iterator iterator = EnemyManager.enemyPool.iterator();
        do
        {
            if(!iterator.hasNext())
            {
                break;
            }
            Enemy enemy = (Enemy)iterator.next();
            if(enemy.alive)
            {
                // Enemy radius is 0.4 of its width; the orb radius is half the sprite height times
                // 1.2 + 0.2 * orbitLevel. A hit deals 3 * power, for example 12 with power 4, on
                // every update the circles overlap, and it ends the whole scan for that update.
                if(CircleCollision.circlesIntersect(enemy.posX, enemy.posY, drawX + ScreenController.gameView.player.posX, drawY + ScreenController.gameView.player.posY, (int)((double)enemy.sprite.width * 0.4D), (int)((double)(sprite.height >> 1) * (1.2D + (double)orbitLevel * 0.2D))))
                {
                    EffectManager.obtain(1, drawX + ScreenController.gameView.player.posX, drawY + ScreenController.gameView.player.posY);
                    enemy.health -= 3 * Player.power;
                    enemy.hitFlash = true;
                    break;
                }
                // The missile scan sits inside the enemy loop and runs once per alive enemy
                // reached before a hit, so it only happens while some enemy in the pool is alive.
                // It walks the list backwards and clears active and hit on each overlapping
                // missile, using radius 10 for the missile and an orb factor of 1.0 + 0.2 *
                // orbitLevel.
                for(int i = BulletManager.missiles.size() - 1; i >= 0; i--)
                {
                    if(((Bullet)BulletManager.missiles.get(i)).active && ((Bullet)BulletManager.missiles.get(i)).hit && CircleCollision.circlesIntersect(((Bullet)BulletManager.missiles.get(i)).x, ((Bullet)BulletManager.missiles.get(i)).y, drawX + ScreenController.gameView.player.posX, drawY + ScreenController.gameView.player.posY, 10, (int)((double)(sprite.height >> 1) * (1.0D + (double)orbitLevel * 0.2D))))
                    {
                        ((Bullet)BulletManager.missiles.get(i)).active = false;
                        ((Bullet)BulletManager.missiles.get(i)).hit = false;
                        EffectManager.obtain(1, drawX + ScreenController.gameView.player.posX, drawY + ScreenController.gameView.player.posY);
                    }
                }

            }
        } while(true);
    }
}
