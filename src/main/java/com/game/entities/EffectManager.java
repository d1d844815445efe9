/*
 * Pools Effect instances so bursts of animations reuse objects instead of allocating one per
 * event. initPool fills 30 idle effects. obtain hands out the highest-index inactive one, or
 * appends a new one when all are busy, and drawAll advances every active effect. Effects free
 * themselves by clearing active when their animation ends.
 */
package com.game.entities;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;

public final class EffectManager {
    public static ArrayList effectPool;
    public static int poolSize;
    
    static {
        EffectManager.effectPool = new ArrayList(30);
        EffectManager.poolSize = 30;
    }
    
    public static Effect obtain(final int animSet, final float x, final float y) {
        // The search runs from the end, so the newest entries are reused first. The pool only
        // grows here; only initPool empties it.
        for (int i = EffectManager.effectPool.size() - 1; i >= 0; --i) {
            if (!((Effect) EffectManager.effectPool.get(i)).active) {
                ((Effect) EffectManager.effectPool.get(i)).active = true;
                ((Effect) EffectManager.effectPool.get(i)).animSet = animSet;
                ((Effect) EffectManager.effectPool.get(i)).x = x;
                ((Effect) EffectManager.effectPool.get(i)).y = y;
                return (Effect) EffectManager.effectPool.get(i);
            }
        }
        final Effect obj = new Effect();
        obj.active = true;
        obj.animSet = animSet;
        obj.x = x;
        obj.y = y;
        EffectManager.effectPool.add(obj);
        return obj;
    }
    
    public static void initPool() {
        EffectManager.effectPool.clear();
        for (int i = 0; i < EffectManager.poolSize; ++i) {
            final Effect obj = new Effect();
            EffectManager.effectPool.add(obj);
        }
    }
    
    public static void drawAll(final SpriteBatch s) {
        for (int i = EffectManager.effectPool.size() - 1; i >= 0; --i) {
            if (((Effect) EffectManager.effectPool.get(i)).active) {
                ((Effect) EffectManager.effectPool.get(i)).animate(s);
            }
        }
    }
}
