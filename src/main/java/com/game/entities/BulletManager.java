/*
 * Manages four kinds of projectile: pooled Bullet2 shots that hit enemies, pooled Bullet missiles
 * that hit the hero, a 40-segment beam of side bullets, and a curved laser drawn as dots from the
 * hero to a locked enemy. init must run first, because it loads the sprites, fills both pools and
 * allocates the laser's control points. spawnBullet and spawnMissile then reuse inactive entries
 * or grow the lists. Each frame, update moves shots, tests circle collisions and applies damage,
 * energy loss or bombs. render draws the launched missiles and also rebuilds the laser curve every
 * fireInterval frames. releaseAll deactivates everything for reuse, and clearAll empties both
 * lists.
 */
package com.game.entities;

import android.graphics.Point;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.b.a.gameplay.GameScreen;
import com.b.a.gameplay.SettingsScreen;
import com.game.core.controller.ScreenController;
import com.b.a.geometry.BezierCurve;
import com.b.a.geometry.CircleCollision;
import com.zalrovex.lib.image.Frame;
import com.zalrovex.lib.audio.SoundPlayer;
import com.zalrovex.lib.anim.AnimatedSprite;
import com.zalrovex.lib.sprite.SpriteData;
import com.zalrovex.lib.sprite.SpriteLoader;
import com.zalrovex.lib.nav.Navigator;
import com.valdelix.RaidenAir.GameConfig;
import com.valdelix.RaidenAir.Raiden2Activity;

import java.util.ArrayList;
import java.util.Random;
import java.util.Vector;

public final class BulletManager {
    // Sprites shared by player bullets and enemy missiles; the last one is the glow sprite
	public static AnimatedSprite[] bulletSprites = new AnimatedSprite[28];
	/**
	 * Pool of Bullet2 shots. It is raw-typed, so every read casts, and spawnBullet grows it when
	 * no entry is inactive.
	 */
	public static ArrayList bullets = new ArrayList(300);
	/**
	 * Pool of Bullet missiles; render draws an entry only when it is both active and hit.
	 */
	public static ArrayList<Bullet> missiles = new ArrayList<Bullet>(300);
	/**
	 * Beam segments, built in init with the last sprite index; update stacks them 20 pixels apart
	 * above the hero each frame.
	 */
	public static Bullet2[] sideBullets = new Bullet2[40];
	/**
	 * Dot sprite stamped along curvePath when render draws the laser, scaled by player level.
	 */
	public static AnimatedSprite hitEffect;
	public static AnimatedSprite[] explosionSprites = new AnimatedSprite[15];
	public static Bullet2[] explosionBullets = new Bullet2[15];
    /**
     * Starting sizes that init gives the two pools; spawn calls can grow the lists past them.
     */
    public static int bulletPoolSize = 40;
	public static int laserPoolSize = 80;
	public static int counter = 0;
	public static boolean locked = false;
	/**
	 * Sampled laser points, each a double[] with x at index 0 and y at index 1; set to null when
	 * no living enemy can be locked.
	 */
	public static Vector curvePath = new Vector();
	/**
	 * update sets targetIndex to the beam segment that hit, or to sideBullets.length + 29 (69)
	 * when none hit. fireTimer counts frames up to fireInterval between laser rebuilds, and
	 * pathStep is the stride between drawn dots.
	 */
	public static int targetIndex = 79, pathStep = 3, fireInterval = 3, fireTimer = 0;
	
	/**
	 * The laser keeps hitting this enemy until it is no longer alive.
	 */
	private static Enemy lockedTarget;
	/**
	 * Three laser points (start, random control, end); allocated in init, so render needs init to
	 * have run.
	 */
	private static int[][] controlPoints;
	/**
	 * Passed to BezierCurve.computeSampleCount with each laser segment.
	 */
	private static int laserMode = 2;
	static double[] curvePoint;

	
	/**
	 * Arguments land in fields that differ from their names: sprite→kind, behavior→frames (the
	 * energy taken from the hero on contact), lifeFrames→trackMode, and
	 * originX/originY→damage/targetLayer. originX/originY plus offX/offY also give the start
	 * position. screenX→angle, screenY→speed, and speed→radius, which is the number of frames the
	 * missile waits before it moves. updateVelocity runs only after angle and speed are set.
	 */
	public static Bullet spawnMissile(int sprite, int behavior, int lifeFrames, float offX, float offY,
									  int originX, int originY, int screenX, int screenY, int speed) {
		// Reuse an inactive pooled missile before allocating a new one
        int i = missiles.size() - 1;
        // Scans from the end, so the inactive missile with the highest index is reused first.
        while(i >= 0) {
			Bullet inactiveBullet = (Bullet) missiles.get(i);
			if (!inactiveBullet.active) {
				inactiveBullet.kind = sprite;
				inactiveBullet.frames = behavior;
				inactiveBullet.trackMode = lifeFrames;
				inactiveBullet.damage = originX;
				inactiveBullet.targetLayer = originY;
				inactiveBullet.x = (float) originX + offX;
				inactiveBullet.y = (float) originY + offY;
				inactiveBullet.angle = screenX;
				inactiveBullet.speed = screenY;
				inactiveBullet.updateVelocity();
				inactiveBullet.radius = speed;
				// Starting at -1, the wait count in update reaches radius on update radius+1. For
				// example, radius 5 counts 0 through 5 and the missile launches on the sixth
				// update.
				inactiveBullet.targetIndex = -1;
				inactiveBullet.active = true;
				inactiveBullet.hit = false;
				return inactiveBullet;
			}
			i--;
		}
		
		// With no free entry the list grows by one, so a spawn is never refused.
		Bullet freshBullet = new Bullet();
		missiles.add(freshBullet);
		
		freshBullet.kind = sprite;
		freshBullet.frames = behavior;
		freshBullet.trackMode = lifeFrames;
		freshBullet.damage = originX;
		freshBullet.targetLayer = originY;
		freshBullet.x = (float) originX + offX;
		freshBullet.y = (float) originY + offY;
		freshBullet.angle = screenX;
		freshBullet.speed = screenY;
		freshBullet.updateVelocity();
		freshBullet.radius = speed;
		freshBullet.active = true;
		freshBullet.hit = false;
		return freshBullet;
	}

	/**
	 * Arguments land in other fields. launchFlag→spriteIndex, which sizes the hit radius in
	 * update. sprite→kind: kind 1 deals 30 times the power and kind 3 skips enemy collision.
	 * damage→flag, and damage plus offX gives posX. speedFactor is kept, and speedFactor plus offY
	 * gives posY. screenX→angle, screenY→speed, and speed→launchDelay. moving starts false, so
	 * update ignores the shot until moving becomes true.
	 */
	public static Bullet2 spawnBullet(int launchFlag, int sprite, float offX, float offY, int damage,
									  int speedFactor, int screenX, int screenY, int speed) {
		int i = bullets.size() - 1;
		while(i >= 0) {
			Bullet2 bullet2 = (Bullet2) bullets.get(i);
			if (!bullet2.active) {
				bullet2.spriteIndex = launchFlag;
                bullet2.kind = sprite;
                bullet2.flag = damage;
                bullet2.speedFactor = speedFactor;
                bullet2.posX = (float) damage+offX;
                bullet2.posY = (float) speedFactor+offY;
                bullet2.angle = screenX;
                bullet2.speed = screenY;
                bullet2.reset();
                bullet2.launchDelay = speed;
                bullet2.lifeFrames = 0;
                bullet2.active = true;
                bullet2.moving = false;
				return bullet2;
			}
			i--;
		}
		
		Bullet2 bullet = new Bullet2();
		bullets.add(bullet);
		
		bullet.spriteIndex = launchFlag;
        bullet.kind = sprite;
        bullet.flag = damage;
        bullet.speedFactor = speedFactor;
        bullet.posX = (float) damage+offX;
        bullet.posY = (float) speedFactor+offY;
        bullet.angle = screenX;
        bullet.speed = screenY;
        bullet.reset();
        bullet.launchDelay = speed;
        bullet.lifeFrames = 0;
        bullet.active = true;
        bullet.moving = false;
		return bullet;
	}
	
	/**
	 * Loads sprites, refills both pools, rebuilds the beam and resets laser state. Calling it
	 * again discards any live shots.
	 */
	public static void init() {
		for (int i = 0; i < bulletSprites.length; i++) {
			bulletSprites[i] = new AnimatedSprite(bulletSprites[i]);
			// Indices 0 to 26 come from the "bullet" sheet; the last index, 27, comes from
			// "bullet_guang".
			if (i < bulletSprites.length-1){
				bulletSprites[i].setData(SpriteLoader.load("bullet",(short)i));
			} else{
				bulletSprites[i].setData(SpriteLoader.load("bullet_guang", 0));
			}

            // Size is taken from the first animation frame. If that fails, the trace is printed,
            // the sprite stays unsized and loading goes on with the next sprite.
            try {
                Frame region = ((SpriteData)(bulletSprites[i].data)).animation.getFrame(0, false);
                bulletSprites[i].setSize(region.getWidth(), region.getHeight());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
		
		bullets.clear();
		for (int i = 0; i < bulletPoolSize; i++) {
			Bullet2 bullet = new Bullet2();
			bullets.add(bullet);
		}

		missiles.clear();
		for (int i = 0; i < laserPoolSize; i++) {
			Bullet bullet = new Bullet();
			missiles.add(bullet);
		}
		
		// Beam segments start active; update also re-enables each one every frame before testing
		// it.
		for(int i = 0;i < sideBullets.length; i++){
			sideBullets[i] = new Bullet2(bulletSprites.length-1);
			sideBullets[i].active = true;
		}
		
		controlPoints = new int[3][2];
		curvePath = new Vector();
		hitEffect = new AnimatedSprite(hitEffect);
		hitEffect.setData(SpriteLoader.load("bullet_dian", 0));
		lockedTarget = null;
		locked = false;

	}

	/**
	 * Draws nothing while Player.autoScroll is set. Besides drawing, it rebuilds the laser path
	 * and damages the locked enemy, so the laser's damage timing follows render calls, not update
	 * calls.
	 */
	public static void render(SpriteBatch batch) {
		if (!Player.autoScroll) {
			for(int i = bullets.size()-1; i >= 0; i--) {
				((Bullet2)bullets.get(i)).draw(batch);
			}

            // A missile still waiting out its radius frames is not drawn, yet update lets it hit
            // the hero, because that test needs only active.
            for(int i = missiles.size()-1; i >= 0; i--) {
				Bullet b = (Bullet)missiles.get(i);
				if (b.active && b.hit) {
					if(b.trackMode == 1){
						// Tracking missiles face their velocity. With velocityX 0 and velocityY 5,
						// atan2 gives 90 degrees and the rotation is -(90 + 90) = -180.
						int angle = (int) -(Math.atan2(b.velocityY, b.velocityX) * 180 / Math.PI+90);
						bulletSprites[b.kind].setRotation(bulletSprites[b.kind].width / 2, bulletSprites[b.kind].height / 2, angle);
					}
					else
						bulletSprites[b.kind].setRotation(bulletSprites[b.kind].width / 2, bulletSprites[b.kind].height / 2, b.angle-90);
					bulletSprites[b.kind].draw(batch, b.x - bulletSprites[b.kind].width / 2, b.y - bulletSprites[b.kind].height / 2);
				}
			}
            // The beam shows only when Player.lastShot is 116 and the hero is dragging, not
            // bombing and alive, which is the same condition update uses to move and test it.
            if((Player.lastShot == 116) && Player.dragging && !Player.bombActive && !Player.dead){
				for(int i = sideBullets.length-1; i >= 0; i--) {
					sideBullets[i].draw(batch);
                }
            }

            if(Player.lastShot == 117){
                if(!GameScreen.paused && Player.dragging && !Player.bombActive && !Player.dead){
                    // After a rebuild, fireTimer is reset to 0 and then incremented to 1. With
                    // fireInterval 3, the curve is rebuilt on every third unpaused, dragging
                    // frame.
                    if ((fireTimer == fireInterval)) {
                        {
                            // Keeps the same target while it lives; otherwise it asks EnemyManager
                            // for another.
                            if(lockedTarget == null || !lockedTarget.alive)
                                lockedTarget = EnemyManager.getActiveEnemy();

                            if(lockedTarget != null && lockedTarget.alive){
                                // Damage is dealt once per rebuild, not on every frame the laser
                                // is drawn.
                                lockedTarget.health -= Player.power / 5;
                                lockedTarget.hitFlash = true;

                                // Start point
                                controlPoints[0][0] = (int) ScreenController.gameView.player.posX;
                                controlPoints[0][1] = (int) ScreenController.gameView.player.posY;

                                // Control point
                                controlPoints[1][0] = new Random().nextInt(GameConfig.CONF_SCREEN_WIDTH);
                                // The control y lies between hero and target. When the target is
                                // level with or below the hero, the +1 keeps nextInt's bound
                                // positive, and level positions give 0. When it is above, for
                                // example with target y 200 and hero y 700, the result falls in
                                // 200..699.
                                int temp = (int) lockedTarget.posY - (int) ScreenController.gameView.player.posY;
                                if(temp >= 0)
                                    controlPoints[1][1] = (int) ScreenController.gameView.player.posY + new Random().nextInt(Math.abs((int) lockedTarget.posY - (int) ScreenController.gameView.player.posY) + 1);
                                else
                                    controlPoints[1][1] = (int) lockedTarget.posY + new Random().nextInt(Math.abs((int) lockedTarget.posY - (int) ScreenController.gameView.player.posY));

                                // End Point
                                controlPoints[2][0] = (int) lockedTarget.posX;
                                controlPoints[2][1] = (int) lockedTarget.posY;

                                // A new Vector on each rebuild leaves the previous path intact for
                                // drawing until this one replaces it.
                                curvePath = new Vector();
                                // With three control points the loop runs only for i = 0. Since 0
                                // > length - 4, the end point becomes P3, giving one quadratic
                                // curve from the hero through the random point to the target.
                                for (int i = 0; i < controlPoints.length-2; i++) {
                                    Point p1 = null, p2 = null, p3 = null;
                                    int numSamples = 0;

                                    // First segment
                                    if(i == 0){
                                        // P1 is set to start
                                        p1 = new Point(controlPoints[0][0], controlPoints[0][1]);

                                        // P2 is set to first control point
                                        p2 = new Point(controlPoints[i + 1][0], controlPoints[i + 1][1]);

                                        // determine next midpoint for P3
                                        if(i <= controlPoints.length-4){	// if there are at least another segment
                                            p3 = new Point((controlPoints[i + 1][0] + controlPoints[i + 2][0]) / 2,
                                                    (controlPoints[i + 1][1] + controlPoints[i + 2][1]) / 2);
                                        }
                                        else {	// otherwise we are on last segment
                                            p3 = new Point(controlPoints[i + 2][0], controlPoints[i + 2][1]);
                                        }

                                        // pointAt takes only a sample index, so it relies on this
                                        // call having set up the curve for p1, p2 and p3. Keep the
                                        // two calls in this order.
                                        numSamples = BezierCurve.computeSampleCount(p1, p2, p3, laserMode);

                                        // Points along segment
                                        for (int j = 1; j <= numSamples; j++){
                                            double[] point = BezierCurve.pointAt(j);
                                            curvePath.addElement(point);
                                        }
                                    }
                                    else{
                                        // Not first segment
                                        // determine previous midpoint for P1
                                        p1 = new Point((controlPoints[i][0] + controlPoints[i + 1][0]) / 2,
                                                (controlPoints[i][1] + controlPoints[i + 1][1]) / 2);
                                        // P2 is set to current control point
                                        p2 = new Point(controlPoints[i + 1][0], controlPoints[i + 1][1]);
                                        // determine next midpoint for P3
                                        if (i <= controlPoints.length - 4) {	// if there are at least another segment
                                            p3 = new Point((controlPoints[i + 1][0] + controlPoints[i + 2][0]) / 2,
                                                    (controlPoints[i + 1][1] + controlPoints[i + 2][1]) / 2);
                                        } else {	// otherwise we are on last segment
                                            p3 = new Point(controlPoints[i + 2][0], controlPoints[i + 2][1]);
                                        }
                                        numSamples = BezierCurve.computeSampleCount(p1, p2, p3, laserMode);

                                        // Points along segment
                                        for (int j = 1; j <= numSamples; j++) {
                                            double[] point = BezierCurve.pointAt(j);
                                            curvePath.addElement(point);
                                        }
                                    }
                                }
                            }
                            else
                                curvePath = null;
                            fireTimer = 0;
                        }
                    }
                    fireTimer++;
                }
				
				// Drawing does not check pause, so while paused the last computed path stays on
				// screen.
				if(curvePath != null && Player.dragging && !Player.bombActive && !Player.dead){	// draw path using tracking 'dots' in graphic along path
					// Draws every pathStep-th point and stops pathStep short of the end. With 30
					// points and step 3, indices 0, 3, …, 24 are drawn.
					for (int pathPos = 0; pathPos < curvePath.size() - pathStep; pathPos += pathStep) {
						curvePoint = (double[]) curvePath.elementAt(pathPos);
						// Scales about the sprite centre by 1 + level*0.2, so at level 4 the dots
						// are 1.8 times their size.
						hitEffect.setScale(hitEffect.width >> 1,hitEffect.height >> 1,(float) (1+Player.level*0.2), (float) (1+Player.level*0.2));
						hitEffect.draw(batch, (float) curvePoint[0], (float) curvePoint[1]);
					}
				}
			}
        }
	}

	/**
	 * Handles player shots, then missiles, then the beam. The beam block can return from the
	 * method early, so code placed after it would not run on frames where the beam hits.
	 */
	public static void update() {
		for(int i = bullets.size()-1; i >= 0; i--) {
			((Bullet2)bullets.get(i)).update();
			Bullet2 b = (Bullet2)bullets.get(i);
			// Shots of kind 3 and shots not yet moving neither collide nor leave the play area
			// here.
			if (b.active && b.moving && b.kind != 3) {
				// The same play bounds (x -20..500, y -20..820) also retire missiles below.
				if (b.posX < -20 || b.posX > 500 || b.posY < -20 || b.posY > 820) {
					b.active = false;
					b.moving = false;
				}
				else {
					// Stops at the first enemy hit, so one shot damages at most one enemy.
					for (Object entry : EnemyManager.enemyPool) {
						Enemy e = (Enemy) entry;
						if (e.alive && CircleCollision.circlesIntersect(e.posX, e.posY,
								b.posX, b.posY, (int)(e.sprite.width * 0.4), bulletSprites[b.spriteIndex].width >> 1)) {
							// Damage enemy
							e.hitFlash = true;
							// Kind 1 shots deal 30 times the power: power 2 takes 60 health, while
							// other kinds take 2.
							e.health -= b.kind == 1? Player.power*30 :Player.power;
							
							// Disappear bullet
							b.active = false;
							b.moving = false;
							
							// Hit effect
							EffectManager.obtain(1, b.posX, b.posY);
							break;
						}
					}
				}
			}
		}
		
		for(int i = missiles.size()-1; i >= 0; i--) {
			Bullet m = (Bullet)missiles.get(i);
			if (m.active) {
				if(!m.hit)
					m.targetIndex++;
				
				// Each unlaunched frame raises targetIndex; when it equals radius, the missile is
				// marked hit and starts to move.
				if(m.targetIndex == m.radius){
					m.hit = true;
					m.targetIndex = -1;
				}

				// Launched missiles stay in place while the first effect in pool 3 is playing.
				if (m.hit && !EffectPool.getPool(3)[0].playing) {
					m.x += m.velocityX;
					m.y += m.velocityY;
				}
			}
			Bullet m2 = (Bullet)missiles.get(i);
			// The bounds check also runs on inactive entries, and it clears hit so a parked
			// missile is not drawn.
			if (m2.x < -20 || m2.x > 500 || m2.y < -20 || m2.y > 820) {
				m2.active = false;
				m2.hit = false;
			} else if (!Player.dead && !Player.bombActive && m2.active) {
				// The hero's radius is 25 scaled by GameConfig.heroHitScales at Player.heroIndex.
				if (CircleCollision.circlesIntersect(m2.x, m2.y, ScreenController.gameView.player.posX, ScreenController.gameView.player.posY,
						(int)(bulletSprites[m2.kind].width * 0.4), (int)(25 * GameConfig.heroHitScales[Player.heroIndex]))) {
					// Deactivate missile
					m2.active = false;
					m2.hit = false;

					// The hero flashes on every contact, even when no energy is lost.
					ScreenController.gameView.player.flashing = true;


					// Energy is lost only while the first effect in pool 1 is not playing;
					// otherwise the missile is used up without harm.
					if (!EffectPool.getPool(1)[0].playing) {
						// Reduce hero energy
						Player.energy -= m2.frames;
						Raiden2Activity.vibrate2(200L, SettingsScreen.vibrateOn);
						
						// At zero energy a type 1 item, which ItemManager treats as a power-up,
						// drops from (240, -20).
						if (Player.energy <= 0) {
							// Drop a power-up item
							Player.energy = 0;
							ItemManager.spawn(1, 240, -20);
							
							// No lives left: offer a revive, otherwise use up a life
							if (Player.lives == 0) {
								Navigator.showPopup("ReviveView", "revive");
								Player.dead = true;
							}
							// Checked after the lives == 0 branch, which leaves lives unchanged,
							// so at most one of the two runs.
							if(Player.lives > 0)
								Player.triggerBomb();
						}
						
						SoundPlayer.play("herohert.ogg");
					}
				}
			}
		}
		
		if((Player.lastShot == 116) && Player.dragging && !Player.bombActive && !Player.dead) {
            for(int i = 0; i < sideBullets.length; i++) {
				sideBullets[i].posX = ScreenController.gameView.player.posX;
				// Segment i sits 20 + 20i pixels above the hero: 20 for the first segment, 800 for
				// the fortieth.
				sideBullets[i].posY = ScreenController.gameView.player.posY - 20 - (i*20);
            }

            for(int i = 0; i < sideBullets.length; i++) {
				// Re-enabled every frame, so a beam cut short on the previous frame grows back
				// unless something cuts it again.
				sideBullets[i].active = true;
				for (Object entry : EnemyManager.enemyPool) {
					Enemy e = (Enemy) entry;
					// The test point is offset in y by 0.4 of sprite 10's width. The beam's radius
					// grows by 0.1 of that width per player level.
					if(e.alive && CircleCollision.circlesIntersect(e.posX, e.posY, sideBullets[i].posX, sideBullets[i].posY+(int)(bulletSprites[10].width * 0.4),
							(int)(e.sprite.width * 0.4), (int)(bulletSprites[10].width * (0.4+Player.level*0.1)))){
                        targetIndex = i;

						// Disable the segments from the hit onwards
						for (int k = i; k < sideBullets.length; k++) {
							sideBullets[k].active = false;
							sideBullets[k].moving = false;
                        }

						// Spawn hit effect
						EffectManager.obtain(1, sideBullets[i].posX, sideBullets[i].posY);

						e.health -= Player.power;
						e.hitFlash = true;
						// Returns after the first hit, so only the segment closest to the hero
						// that touches an enemy deals damage each frame.
						return;
					}
				}
            }
            // No segment hit: 40 + 29 = 69.
            targetIndex = sideBullets.length + 29;
        }
	}

	/**
	 * Deactivates every pooled shot but keeps the objects for reuse; the beam segments and laser
	 * state are left as they are.
	 */
	public static void releaseAll() {
        for(int i = missiles.size()-1; i >= 0; i--){
			if(((Bullet)missiles.get(i)).hit || ((Bullet)missiles.get(i)).active){
				((Bullet)missiles.get(i)).active = false;
				((Bullet)missiles.get(i)).hit = false;
			}
        }

        for(int i = bullets.size()-1; i >= 0; i--){
			((Bullet2)bullets.get(i)).active = false;
			((Bullet2)bullets.get(i)).moving = false;
        }
	}
	
	/**
	 * Empties both pools and resets Player.level. Spawns after this allocate new objects until
	 * init refills the pools.
	 */
	public static void clearAll() {
		Player.level = 0;
		bullets.clear();
		missiles.clear();
	}
}
