/*
 * Holds one projectile's mutable state and turns its speed, plus either a fixed angle or the
 * player's position, into a velocity for each update.
 */
package com.game.entities;

import com.game.core.controller.ScreenController;

public final class Bullet {
    public boolean active;
    public boolean hit;
    public float x;
    public float y;
    public float velocityX;
    public float velocityY;
    public int angle;
    public int radius;
    public int kind;
    public int trackMode;
    public int frames;
    int targetIndex;
    public int damage;
    public int speed;
    public int targetLayer;
    
    public Bullet() {
        this.active = false;
        this.hit = false;
        this.frames = 0;
        this.targetIndex = -1;
    }
    
    public final void updateVelocity() {
        // Mode 1 aims at the player's current position. The offset vector is divided by its length
        // and scaled by speed, so speed 5 toward a player 3 right and 4 below gives velocity (3,
        // 4). A bullet sitting exactly on the player gets NaN.
        if (this.trackMode == 1) {
            this.velocityX = (float)(this.speed * (ScreenController.gameView.player.posX - this.x) / Math.sqrt((ScreenController.gameView.player.posX - this.x) * (ScreenController.gameView.player.posX - this.x) + (ScreenController.gameView.player.posY - this.y) * (ScreenController.gameView.player.posY - this.y)));
            this.velocityY = (float)(this.speed * (ScreenController.gameView.player.posY - this.y) / Math.sqrt((ScreenController.gameView.player.posX - this.x) * (ScreenController.gameView.player.posX - this.x) + (ScreenController.gameView.player.posY - this.y) * (ScreenController.gameView.player.posY - this.y)));
        }
        else {
            // Other modes read angle in degrees with Y negated, so angle 90 at speed 5 gives about
            // (0, -5).
            this.velocityX = (float)this.speed * (float)Math.cos(this.angle * Math.PI / 180.0);
            this.velocityY = (float)-this.speed * (float)Math.sin(this.angle * Math.PI / 180.0);
        }
    }
}
