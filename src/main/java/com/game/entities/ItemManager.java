/*
 * Each instance is one pickup or short-lived popup kept in a static pool. spawn reuses an inactive
 * entry or appends a new one, and init loads 17 sprites and 30 entries. Each frame, update moves
 * every active item according to its type and applies its effect when the hero touches it. Types 0
 * to 6 fall with a random sideways speed and bounce between x 30 and 450. Type 7 flies at the
 * hero, types 8 to 11 scroll with the screen, and types 12 and up rise and vanish after 8 frames.
 * renderPickups draws types up to 11 and renderHazards the rest, so the two groups can be drawn in
 * separate passes.
 */
package com.game.entities;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.b.a.gameplay.GameScreen;
import com.game.core.controller.ScreenController;
import com.b.a.geometry.CircleCollision;
import com.zalrovex.lib.audio.SoundPlayer;
import com.zalrovex.lib.anim.AnimatedSprite;
import com.zalrovex.lib.sprite.SpriteLoader;
import com.valdelix.RaidenAir.GameConfig;

import java.util.ArrayList;
import java.util.Random;

public final class ItemManager {
	public float x;
	public float y;
	public int type;
	public boolean active = false;

	private AnimatedSprite sprite;
	
	/**
	 * Set by randomizeMotion and read only for types 0 to 6.
	 */
	private int moveMode, speedX, speedY;
	/**
	 * Pixel step per frame on each axis when a type 7 item chases the hero.
	 */
	private int fallSpeed = 30, chaseSpeed = 30;
	/**
	 * Frames a popup of type 12 or higher has been alive.
	 */
	int deadFrames = 0;
	
	public static AnimatedSprite[] itemSprites = new AnimatedSprite[17];
	/**
	 * Raw-typed pool, so every read casts; spawn grows it when every entry is active.
	 */
	public static ArrayList items = new ArrayList(30);
	public static int poolSize = 30;
	
	/**
	 * Only types 0 to 6 get fresh random motion. Other types keep a reused entry's old speeds,
	 * which only types 0 to 6 read.
	 */
	public static ItemManager spawn(int type, int x, int y) {
		int i = items.size() - 1;
		while (i >= 0) {
			ItemManager item = (ItemManager)items.get(i);
			if (!item.active) {
				((ItemManager)items.get(i)).type = type;
				((ItemManager)items.get(i)).x = x;
				((ItemManager)items.get(i)).y = y;
				((ItemManager)items.get(i)).sprite = itemSprites[type];
				if(type <= 6)
					((ItemManager)items.get(i)).randomizeMotion();
				((ItemManager)items.get(i)).deadFrames = 0;
				((ItemManager)items.get(i)).active = true;
				return ((ItemManager)items.get(i));
			}
			i--;
		}
		
		ItemManager newItem = new ItemManager();
		newItem.type = type;
		newItem.x = x;
		newItem.y = y;
		if(type <= 6)
			newItem.randomizeMotion();
		newItem.deadFrames = 0;
		newItem.active = true;
		items.add(newItem);
		return newItem;
	}

	/**
	 * Each item lands at a random x in centralX-50..centralX+49, and likewise for y. The method
	 * always returns null.
	 */
	public static ItemManager spawnMany(int type, int numPowerUps, int centralX, int centralY) {
		for (int i = 0; i < numPowerUps; i++) {
			spawn(type, new Random().nextInt(100) + centralX-50, new Random().nextInt(100) + centralY-50);
		}

		return null;
	}

	public static void init(){
		for (int i = 0; i < itemSprites.length; i++) {
			itemSprites[i] = new AnimatedSprite(itemSprites[i]);
			itemSprites[i].setData(SpriteLoader.load("items",(short)i));
		}
		
		items.clear();
		for (int i = 0; i < poolSize; i++) {
			ItemManager item = new ItemManager();
			items.add(item);
		}
	}

	public static void renderPickups(SpriteBatch batch) {
		for(int i = items.size()-1; i >= 0; i--) {
			if(((ItemManager)items.get(i)).type <= 11 && ((ItemManager)items.get(i)).active)
				((ItemManager)items.get(i)).draw(batch);
		}
	}

	/**
	 * Movement runs first, then the pickup test, which applies only to types 11 and below.
	 */
	public static void update() {
		for(int i = items.size()-1; i >= 0; i--) {
			if(((ItemManager)items.get(i)).active) {
				ItemManager item = (ItemManager)items.get(i);
				
				// Passing the bottom of the screen deactivates the item, but the rest of this pass
				// still runs for it.
				if(item.y >= GameConfig.CONF_SCREEN_HEIGHT)
					item.active = false;
				
				// Speeds stay within 3..5 pixels per frame on each axis; only the horizontal
				// direction flips.
				if(item.type <= 6){
					item.x += item.speedX;
					item.y += item.speedY;
					
					// Bounce item if it exceeds playable area
					if(item.x >= 450)
						item.speedX = -Math.abs(item.speedX);
					if(item.x <= 30)
						item.speedX = Math.abs(item.speedX);
				}
				else if(item.type == 7){
					// Move towards the hero
					item.x += item.fallSpeed * (ScreenController.gameView.player.posX - item.x) / Math.sqrt(
							(ScreenController.gameView.player.posX - item.x) * (ScreenController.gameView.player.posX - item.x)
									+ (ScreenController.gameView.player.posY - item.y) * (ScreenController.gameView.player.posY - item.y));
					// The y step uses a distance recomputed after x has already moved. For a hero
					// 300 right and 400 below, x gains 18 (30*300/500), and y then gains about
					// 24.5 from the new gap of 282 by 400.
					item.y += item.chaseSpeed * (ScreenController.gameView.player.posY - item.y) / Math.sqrt(
							(ScreenController.gameView.player.posX - item.x) * (ScreenController.gameView.player.posX - item.x)
									+ (ScreenController.gameView.player.posY - item.y) * (ScreenController.gameView.player.posY - item.y));
				}
				else if(item.type <= 11)
					item.y += -GameScreen.overheadOffset;
				else{
					// A popup rises 5 pixels per frame and disappears on its 8th frame, 40 pixels
					// above where it appeared.
					item.deadFrames++;
					item.y -= 5;
					if(item.deadFrames == 8){
						item.deadFrames = 0;
						item.active = false;
					}
				}

				// Check for collection of power up item by hero
				if(((ItemManager)items.get(i)).type <= 11){
					ItemManager mPowerUp = (ItemManager)items.get(i);
				
					// The item's radius of 10 is tested against a hero radius of 30.
					if (mPowerUp.type < 12 && CircleCollision.circlesIntersect(mPowerUp.x, mPowerUp.y, ScreenController.gameView.player.posX, ScreenController.gameView.player.posY,
							10, 30)) {
						
						// Hide power up
						mPowerUp.active = false;
						
						// Apply effect based on power up type
						switch (mPowerUp.type) {
							case 0: {// Orbiting Weapon
								// Play power up sound
								SoundPlayer.play("daojv.ogg");

								// The orbit level rises only when OrbitWeapon.acquire() returns
								// null. Since it increments only from 4 or lower, it tops out at
								// 5.
								if(OrbitWeapon.acquire() == null){
								if(OrbitWeapon.orbitLevel <= 4){
									OrbitWeapon.orbitLevel++;
									OrbitWeapon.configure();
								}}

								break;
							}

							case 1: {// Power up
                                GameConfig.achievementProgress[11]++;
								// The level is capped at 4. The type 16 popup appears only when
								// the level actually rises, while the achievement counter grows on
								// every pickup.
								if(Player.level < 4){
									Player.level++;
									Player.updatePower();
									SoundPlayer.play("changebullet.ogg");
									spawn(16, (int) ScreenController.gameView.player.posX, (int) ScreenController.gameView.player.posY - 30);
								}
								break;
							}
							
							case 2: {
								// Play power up sound
								SoundPlayer.play("daojv.ogg");

                                GameConfig.achievementProgress[5]++;
                                // Cases 2 to 5 each raise one slot counter with no cap.
                                Player.slot1Enabled++;
								EffectManager.obtain(2, ScreenController.gameView.player.posX, ScreenController.gameView.player.posY);
								break;
							}
							
							case 3: {
								// Play power up sound
								SoundPlayer.play("daojv.ogg");

                                GameConfig.achievementProgress[5]++;
                                Player.slot3Enabled++;
								EffectManager.obtain(2, ScreenController.gameView.player.posX, ScreenController.gameView.player.posY);
								break;
							}
							
							case 4: {
								// Play power up sound
								SoundPlayer.play("daojv.ogg");

                                GameConfig.achievementProgress[5]++;
                                Player.slot2Enabled++;
								EffectManager.obtain(2, ScreenController.gameView.player.posX, ScreenController.gameView.player.posY);
								break;
							}
							
							case 5: {
								// Play power up sound
								SoundPlayer.play("daojv.ogg");

                                GameConfig.achievementProgress[5]++;
                                Player.slot4Enabled++;
								EffectManager.obtain(2, ScreenController.gameView.player.posX, ScreenController.gameView.player.posY);
								break;
							}
							
							case 6: {
								// Play power up sound
								SoundPlayer.play("daojv.ogg");
								
								// Restore 100 energy, capped at the maximum
								Player.energy += 100;
								if (Player.energy >= Player.maxEnergy)
									Player.energy = Player.maxEnergy;
								
								EffectManager.obtain(2, ScreenController.gameView.player.posX, ScreenController.gameView.player.posY);
								break;
							}
							
							case 7: {
								SoundPlayer.play("dianjin.ogg");

                                GameConfig.achievementProgress[7]++;
                                // Coins add one to money and change no score.
                                GameConfig.money++;
								break;
							}

							case 8:{
								SoundPlayer.play("shuijing.ogg");

                                GameConfig.achievementProgress[8]++;
                                // Crystal types 8 to 11 add 5, 10, 20 or 50 to score and 1,
                                // 2, 3 or 5 to money. Each spawns popup type 12 to 15 to
                                // match.
                                GameConfig.score += 5;
                                GameConfig.money++;

								// The popup appears 30 pixels above the crystal, not above the
								// hero.
								spawn(12, (int) mPowerUp.x, (int) mPowerUp.y - 30);
								break;
							}
							case 9:{
								SoundPlayer.play("shuijing.ogg");

                                GameConfig.achievementProgress[8]++;
                                GameConfig.score += 10;
                                GameConfig.money += 2;

								spawn(13, (int) mPowerUp.x, (int) mPowerUp.y - 30);
								break;
							}
							case 10:{
								SoundPlayer.play("shuijing.ogg");

                                GameConfig.achievementProgress[8]++;
                                GameConfig.score += 20;
                                GameConfig.money += 3;

								spawn(14, (int) mPowerUp.x, (int) mPowerUp.y - 30);
								break;
							}
							case 11:{
								SoundPlayer.play("shuijing.ogg");

                                GameConfig.achievementProgress[8]++;
                                GameConfig.score += 50;
                                GameConfig.money += 5;

								spawn(15, (int) mPowerUp.x, (int) mPowerUp.y - 30);
								break;
							}
						}
					}
				}
			}
		}
	}

	public static void renderHazards(SpriteBatch batch){
		for(int i = items.size()-1; i >= 0; i--) {
			if(((ItemManager)items.get(i)).type > 11 && ((ItemManager)items.get(i)).active)
				((ItemManager)items.get(i)).draw(batch);
		}
	}
	
	/**
	 * Marks every item inactive and keeps the objects pooled for reuse.
	 */
	public static void releaseAll() {
		for(int i = items.size()-1; i >= 0; i--) {
			((ItemManager)items.get(i)).active = false;
		}
	}
	
	private void draw(SpriteBatch batch) {
		if (itemSprites[type] != null) {
			itemSprites[type].draw(batch, x, y);
		}
	}

	/**
	 * moveMode 0 gives speedX 3..5 and moveMode 1 gives -5..-3; speedY is always 3..5. A new
	 * Random is created for each draw.
	 */
	private void randomizeMotion() {
		// Generate random movement style
		moveMode = new Random().nextInt(2);
		
		// Horizontal direction depends on the movement style
		if (moveMode == 0)
			speedX = new Random().nextInt(3) + 3;
		
		if (moveMode == 1)
			speedX = -(new Random().nextInt(3) + 3);
		
		speedY = new Random().nextInt(3) + 3;
	}
}
