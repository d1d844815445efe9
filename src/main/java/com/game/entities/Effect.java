/*
 * Keeps shared frame lists for short one-shot animations and plays them once per instance.
 * loadFrames fills animationSets in a fixed order: index 0 holds frames 0 to 7 of the die sheet
 * chosen by Player.power, index 1 holds frames 8 to 11 of that sheet, and index 2 holds the 11
 * item-pickup frames. Each instance picks a list through animSet and steps through it in animate,
 * then clears active at the end so a pool can hand it out again. loadFrames must run before any
 * animate call, and the die sheet reflects Player.power at load time.
 */
package com.game.entities;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.zalrovex.lib.sprite.SpriteLoader;

import java.util.ArrayList;

public final class Effect {
    public static ArrayList unusedFrames;
    public static ArrayList dieFramesA;
    public static ArrayList dieFramesB;
    public static ArrayList itemFrames;
    public static ArrayList animationSets;
    public float x;
    public float y;
    public boolean active;
    /**
     * frameIndex is the frame being shown; frameTick counts draws up to 3 before it advances.
     */
    public int frameIndex;
    int frameTick;
    public int animSet;
    private static com.zalrovex.lib.anim.AnimatedSprite tempSprite;
    
    static {
        Effect.tempSprite = null;
        Effect.unusedFrames = new ArrayList();
        Effect.dieFramesA = new ArrayList();
        Effect.dieFramesB = new ArrayList();
        Effect.itemFrames = new ArrayList();
        Effect.animationSets = new ArrayList();
    }
    
    public Effect() {
        this.active = false;
        this.frameIndex = 0;
        this.frameTick = 0;
    }
    
    public static void loadFrames() {
        // Clearing first lets loadFrames run again without doubling the lists. The add order below
        // fixes animSet values 0, 1 and 2.
        Effect.animationSets.clear();
        Effect.dieFramesA.clear();
        Effect.dieFramesB.clear();
        Effect.itemFrames.clear();
        for (int i = 0; i < 8; ++i) {
            Effect.tempSprite = new com.zalrovex.lib.anim.AnimatedSprite(Effect.tempSprite);
            Effect.tempSprite.setData(SpriteLoader.load("die" + (Player.power + 1), (short)i));
            Effect.dieFramesA.add(Effect.tempSprite);
        }
        Effect.animationSets.add(Effect.dieFramesA);
        for (int j = 0; j < 4; ++j) {
            Effect.tempSprite = new com.zalrovex.lib.anim.AnimatedSprite(Effect.tempSprite);
            Effect.tempSprite.setData(SpriteLoader.load("die" + (Player.power + 1), (short)(j + 8)));
            Effect.dieFramesB.add(Effect.tempSprite);
        }
        Effect.animationSets.add(Effect.dieFramesB);
        for (int k = 0; k < 11; ++k) {
            Effect.tempSprite = new com.zalrovex.lib.anim.AnimatedSprite(Effect.tempSprite);
            Effect.tempSprite.setData(SpriteLoader.load("ani_getitem", (short)k));
            Effect.itemFrames.add(Effect.tempSprite);
        }
        Effect.animationSets.add(Effect.itemFrames);
    }
    
    public final void animate(final SpriteBatch s) {
        // Frames advance every third call, and the advance comes before the draw. An 8-frame set
        // is drawn over 21 calls: frame 0 twice, frames 1 to 6 three times each, and the last
        // frame once.
        if (this.frameIndex < ((ArrayList) Effect.animationSets.get(this.animSet)).size()) {
            ++this.frameTick;
            if (this.frameTick == 3) {
                this.frameTick = 0;
                ++this.frameIndex;
            }
            ((com.zalrovex.lib.anim.AnimatedSprite) ((ArrayList) Effect.animationSets.get(this.animSet)).get(this.frameIndex)).draw(s, this.x, this.y);
        }
        // The size - 1 test runs after drawing, so frameIndex never reaches size and get stays in
        // range. The reset leaves the instance ready for reuse.
        if (this.frameIndex == ((ArrayList) Effect.animationSets.get(this.animSet)).size() - 1) {
            this.frameIndex = 0;
            this.frameTick = 0;
            this.active = false;
        }
    }
}
