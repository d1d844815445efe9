/*
 * Plays a short attack animation over the player. start() rewinds the shared instance and turns
 * playback on, and each render() call draws one frame until three have been shown; both static
 * methods go through the static instance field, which must be assigned before either is called.
 */
package com.game.entities;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.game.core.controller.ScreenController;
import com.zalrovex.lib.anim.AnimatedSprite;
import com.zalrovex.lib.sprite.SpriteData;
import com.zalrovex.lib.sprite.SpriteLoader;

public final class AttackSequence
{
    int shotCount = 0;
    private AnimatedSprite animation;
    public static AttackSequence instance;

    public AttackSequence()
    {
        shotCount = 0;
        animation = new AnimatedSprite(null);
        animation.setData(SpriteLoader.load("attack" + (Player.heroIndex + 1), 0));
    }

    public static AttackSequence start()
    {
        instance.shotCount = 0;
        instance.animation.setPlaying(true);
        return instance;
    }

    public static void render(SpriteBatch batch)
    {
        AttackSequence sequence = instance;
        // Sequence 4 is pointed at frame shotCount. It is drawn 22 units above player.
        if(sequence.animation.isPlaying())
        {
            ((SpriteData)instance.animation.data).setSequence((byte)4, new short[] {
                (short)instance.shotCount
            });
            sequence.animation.draw(batch, ScreenController.gameView.player.posX, ScreenController.gameView.player.posY - 22F);
            // The counter advances once per drawn call, so frames 0, 1 and 2 appear on three
            // successive render calls.
            instance.shotCount++;
        }
        // This is checked outside the playing branch, so as soon as the third frame is drawn the
        // counter rewinds and playback stops until the next start().
        if(instance.shotCount == 3)
        {
            instance.shotCount = 0;
            instance.animation.setPlaying(false);
        }
    }
}
