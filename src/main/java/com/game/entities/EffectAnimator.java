/*
 * Animates one player-attached effect per instance, chosen by type 1 to 4; draw() both advances
 * and renders it, and clears playing once the effect has finished so the pool can hand it out
 * again. Types 1 to 3 step through their frame lists at one frame per three unpaused calls. Types
 * 1 and 3 repeat until a loop count taken from GameConfig is reached, type 2 plays once, and type
 * 4 grows a single sprite over 34 calls. frameIndex is back at 0 whenever playing is cleared here.
 */
package com.game.entities;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.b.a.gameplay.GameScreen;
import com.game.core.controller.ScreenController;
import com.zalrovex.lib.anim.AnimatedSprite;
import com.zalrovex.lib.sprite.SpriteData;
import com.zalrovex.lib.sprite.SpriteLoader;
import com.zalrovex.lib.image.Frame;
import com.zalrovex.lib.system.TimerListener;
import com.valdelix.RaidenAir.GameConfig;

import java.util.ArrayList;

/**
 * Each instance plays one type but loads frames for all four. Position always follows
 * player.
 */
public final class EffectAnimator implements TimerListener
{

    public AnimatedSprite frame;
    public ArrayList shieldFrames;
    public ArrayList coinFrames;
    public ArrayList slowFrames;
    public ArrayList bombFrames;
    public boolean ready;
    public boolean playing;
    public int type;
    int frameIndex;
    int frameTick;
    int loopCount;

    public EffectAnimator(int type)
    {
        shieldFrames = new ArrayList();
        coinFrames = new ArrayList();
        slowFrames = new ArrayList();
        bombFrames = new ArrayList();
        ready = true;
        playing = false;
        frameIndex = 0;
        frameTick = 0;
        loopCount = 0;
        this.type = type;
        loadFrames();
    }

    private void loadFrames()
    {
        for(int i = 0; i < 5; i++)
        {
            // Each new sprite is built from the previous one, so once loading ends the frame field
            // holds the bomb sprite, the last one created.
            frame = new AnimatedSprite(frame);
            frame.setData(SpriteLoader.load("ani_shield", (short)i));
            shieldFrames.add(frame);
        }

        for(int j = 0; j < 7; j++)
        {
            frame = new AnimatedSprite(frame);
            frame.setData(SpriteLoader.load("ani_coin", (short)j));
            coinFrames.add(frame);
        }

        for(int k = 0; k < 3; k++)
        {
            frame = new AnimatedSprite(frame);
            frame.setData(SpriteLoader.load("ani_slow", (short)k));
            slowFrames.add(frame);
        }

        // The bomb list holds a single sprite, which draw() enlarges instead of switching frames.
        for(int l = 0; l <= 0; l++)
        {
            frame = new AnimatedSprite(frame);
            frame.setData(SpriteLoader.load("ani_bomb", (short)l));
            try
            {
                // Sizing from the first animation frame gives draw() the width and height it
                // halves to scale and centre the bomb. On failure the error is printed and the
                // sprite is still added.
                Frame firstFrame = ((SpriteData)frame.data).animation.getFrame(0, false);
                frame.setSize(firstFrame.getWidth(), firstFrame.getHeight());
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
            bombFrames.add(frame);
        }

    }

    @Override
    public final void onTimer(short id)
    {
    }

    public final void draw(SpriteBatch batch)
    {
        if(type == 1)
        {
            if(frameIndex < 5)
            {
                // Pausing freezes the frame timer, but the current frame is still drawn.
                if(!GameScreen.paused)
                {
                    frameTick++;
                }
                if(frameTick == 3)
                {
                    frameTick = 0;
                    frameIndex++;
                }
                // blink during the last loops before the shield ends
                if(loopCount <= GameConfig.damageLevels[GameConfig.unlockFlags[1]] - 20 || loopCount % 2 != 0)
                {
                    ((AnimatedSprite)shieldFrames.get(frameIndex)).draw(batch, ScreenController.gameView.player.posX, ScreenController.gameView.player.posY);
                }
            }
            // Frame 4 is drawn only on the call that reaches it, because the index wraps to 0
            // right after. Each wrap counts one loop.
            if(frameIndex == 4)
            {
                frameIndex = 0;
                loopCount++;
                // The shield's loop limit comes from damageLevels indexed by unlockFlags[1]. With
                // a limit of 50, loops 0 to 30 always draw and loops 31 to 49 draw only when odd,
                // which gives the blink.
                if(loopCount == GameConfig.damageLevels[GameConfig.unlockFlags[1]])
                {
                    playing = false;
                    loopCount = 0;
                }
            }
        }
        if(type == 2)
        {
            if(frameIndex < 7)
            {
                if(!GameScreen.paused)
                {
                    frameTick++;
                }
                if(frameTick == 3)
                {
                    frameTick = 0;
                    frameIndex++;
                }
                ((AnimatedSprite)coinFrames.get(frameIndex)).draw(batch, ScreenController.gameView.player.posX, ScreenController.gameView.player.posY);
            }
            // The coin effect plays once: reaching frame 6 stops it, so that frame shows for a
            // single call.
            if(frameIndex == 6)
            {
                frameIndex = 0;
                playing = false;
            }
        }
        if(type == 3)
        {
            if(frameIndex < 3)
            {
                if(!GameScreen.paused)
                {
                    frameTick++;
                }
                if(frameTick == 3)
                {
                    frameTick = 0;
                    frameIndex++;
                }
                ((AnimatedSprite)slowFrames.get(frameIndex)).draw(batch, ScreenController.gameView.player.posX, ScreenController.gameView.player.posY);
            }
            if(frameIndex == 2)
            {
                frameIndex = 0;
                loopCount++;
                // The slow effect loops like the shield but wraps at frame 2 and reads its limit
                // through unlockFlags[2].
                if(loopCount == GameConfig.damageLevels[GameConfig.unlockFlags[2]])
                {
                    playing = false;
                    loopCount = 0;
                }
            }
        }
        // Bomb scale is 1 + 0.3 * frameIndex, for example 4.0 at frame 10. It advances on every
        // call, paused or not, and is centred on the player, unlike the other types.
        if(type == 4 && frameIndex < 35)
        {
            ((AnimatedSprite)bombFrames.get(0)).setScale(((AnimatedSprite)bombFrames.get(0)).width / 2, ((AnimatedSprite)bombFrames.get(0)).height / 2, (float)(1.0D + (double)frameIndex * 0.3D), (float)(1.0D + (double)frameIndex * 0.3D));
            ((AnimatedSprite)bombFrames.get(0)).draw(batch, ScreenController.gameView.player.posX - ((AnimatedSprite)bombFrames.get(0)).width / 2, ScreenController.gameView.player.posY - ((AnimatedSprite)bombFrames.get(0)).height / 2);
            frameIndex++;
        }
        // Only the bomb reaches 34, since the other types wrap at 6 or below; frames 0 to 33 are
        // drawn, ending at scale 10.9.
        if(frameIndex == 34)
        {
            frameIndex = 0;
            playing = false;
        }
    }
}
