/*
 * Holds the state of one player bullet and moves it each frame. reset() turns speed and a degree
 * angle into a velocity; update() waits out a launch delay, steps the position and expires the
 * bullet after 90 moving frames; draw() renders it centred on its position from the shared
 * BulletManager sprite table. Kind 1 homes on an enemy taken from EnemyManager, and kind 3 stays
 * attached to the player.
 */
package com.game.entities;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.game.core.controller.ScreenController;

public final class Bullet2	
{
	public Bullet2() {
	}

	/**
	 * Kind 3 tracks player's x in draw and is skipped by update.
	 */
	public Bullet2(int spriteIndex) {
		kind=3;
		this.spriteIndex=spriteIndex;
	}
    public float heading;
    public float velocityX;
    public float velocityY;
    private Enemy target;
    public int lifeFrames;	
    public int kind;
    public boolean active;
    public boolean moving;
    int delayCounter;
    int homingDelay;
    int homingTick;	
	public int speedX;
    public int speedY;
    public int spriteIndex;
    public int angle;
    public int launchDelay;
    public float posX, posY;
    public int speed;
    public int speedFactor;
    public int flag;
    
    {
    	active = false;    	
    	moving = false;        
        // Starts at -1 so the first update brings it to 0, which means a launchDelay of 0 launches
        // on that first update.
        delayCounter = -1;
        lifeFrames = 0;
        homingDelay = 8;
        homingTick = 0;
    }     
    
    public final void reset()
    {
        homingTick = 0;
    	// Angle is in degrees and velocityY is negated, so angle 90 with speed 10 gives velocityX
    	// of about 0 and velocityY of -10, moving toward smaller y.
    	velocityX = (float)(speedX = speed) * (float)Math.cos((angle*Math.PI / 180D));
    	velocityY = (float)(-(speedY = speed)) * (float)Math.sin((angle*Math.PI / 180D));
    	// A target that is still alive is kept across resets; EnemyManager is only asked for a new
    	// one when there is none or it has died.
    	if(kind == 1 && (target == null || !target.alive))
    	{
    		target = EnemyManager.getActiveEnemy();
    	}
    }

    public final void draw(SpriteBatch batch)
    {
       
    	if(kind==3&&active){
    		posX=ScreenController.gameView.player.posX;
    		// Only x is scaled, by 1 + level * 0.1, so level 3 widens the sprite to 1.3 times.
    		BulletManager.bulletSprites[spriteIndex].setScale(BulletManager.bulletSprites[spriteIndex].width>>1,BulletManager.bulletSprites[spriteIndex].height>>1,(float)(1+Player.level*.1), 1f);
    		BulletManager.bulletSprites[spriteIndex].draw(batch, posX - (BulletManager.bulletSprites[spriteIndex].width>>1), posY- (BulletManager.bulletSprites[spriteIndex].height>>1));
    	}
    	else if(active && moving)
    	{
    		if(kind==1)
    			BulletManager.bulletSprites[spriteIndex].setRotation(BulletManager.bulletSprites[spriteIndex].width>>1,BulletManager.bulletSprites[spriteIndex].height>>1,(int)-(Math.atan2(velocityY, velocityX)*180D / Math.PI + 90D));
    		else
    			BulletManager.bulletSprites[spriteIndex].setRotation(BulletManager.bulletSprites[spriteIndex].width>>1,BulletManager.bulletSprites[spriteIndex].height>>1,angle-90);
    		BulletManager.bulletSprites[spriteIndex].draw(batch, posX - (BulletManager.bulletSprites[spriteIndex].width>>1), posY- (BulletManager.bulletSprites[spriteIndex].height>>1));
    	}
    }

    public final void update()
    {
    	if(!active||kind == 3)
    		return;    	
    	if(!moving)
       		delayCounter++;

    	if(delayCounter == launchDelay)
    	{
    		moving = true;
    		delayCounter = -1;
    	}
    	if(moving)
        {
    		lifeFrames++;    
            // Expiry is checked before the move, so the bullet still advances on its 90th frame.
            if(lifeFrames == 90){
            	active = false;
            	moving = false;
            	lifeFrames = 0;         	
            }
            if(kind == 1 && target != null && target.alive)
            {
                homingTick++;
                // Uses >=, so once the delay has passed the velocity is re-aimed on every update.
                // Its magnitude stays at the speed and it points toward the target's current
                // position.
                if(homingTick >= homingDelay)
                {
                    velocityX = (float)(speedX * (target.posX - posX) / Math.sqrt((target.posX - posX) * (target.posX - posX) + (target.posY - posY) * (target.posY - posY)));
                    velocityY = (float)(speedY * (target.posY - posY) / Math.sqrt((target.posX - posX) * (target.posX - posX) + (target.posY - posY) * (target.posY - posY)));
                    heading = (float)(Math.atan2(velocityY, velocityX));
                }
            }
            posX += velocityX;
            posY += velocityY;
        }
    }
}
