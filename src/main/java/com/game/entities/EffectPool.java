/*
 * Keeps one fixed-size pool of EffectAnimator per effect type and hands out idle ones. initPools()
 * must run first to fill the four arrays with animators of types 1 to 4. acquire() then marks a
 * free animator as playing, and drawAll() draws the playing ones each frame until each animator
 * clears its own flag when it finishes.
 */
package com.game.entities;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public final class EffectPool
{

    private static EffectAnimator shieldPool[];
    private static EffectAnimator coinPool[];
    private static EffectAnimator slowPool[];
    private static EffectAnimator bombPool[];

    /**
     * Each pool holds one animator, so only one effect of each type can play at a time.
     */
    static 
    {
        shieldPool = new EffectAnimator[1];
        coinPool = new EffectAnimator[1];
        slowPool = new EffectAnimator[1];
        bombPool = new EffectAnimator[1];
    }

    public EffectPool()
    {
    }

    public static void initPools()
    {
        for(int i = 0; i < shieldPool.length; i++)
        {
            shieldPool[i] = new EffectAnimator(1);
        }

        for(int j = 0; j < coinPool.length; j++)
        {
            coinPool[j] = new EffectAnimator(2);
        }

        for(int k = 0; k < slowPool.length; k++)
        {
            slowPool[k] = new EffectAnimator(3);
        }

        for(int l = 0; l < bombPool.length; l++)
        {
            bombPool[l] = new EffectAnimator(4);
        }

    }

    /**
     * Pools are drawn in a fixed order (shield, coin, slow, bomb), so later types land over
     * earlier ones in the same batch.
     */
    public static void drawAll(SpriteBatch batch)
    {
        EffectAnimator pool[] = shieldPool;
        int count = pool.length;
        for(int j = 0; j < count; j++)
        {
            EffectAnimator animator = pool[j];
            if(animator.playing)
            {
                animator.draw(batch);
            }
        }

        pool = coinPool;
        count = pool.length;
        for(int k = 0; k < count; k++)
        {
            EffectAnimator animator = pool[k];
            if(animator.playing)
            {
                animator.draw(batch);
            }
        }

        pool = slowPool;
        count = pool.length;
        for(int l = 0; l < count; l++)
        {
            EffectAnimator animator = pool[l];
            if(animator.playing)
            {
                animator.draw(batch);
            }
        }

        pool = bombPool;
        count = pool.length;
        for(int m = 0; m < count; m++)
        {
            EffectAnimator animator = pool[m];
            if(animator.playing)
            {
                animator.draw(batch);
            }
        }

    }

    /**
     * Only types 1 and 3 have a lookup here; 2, 4 and any other value give null.
     */
    public static EffectAnimator[] getPool(int type)
    {
        if(type == 1)
        {
            return shieldPool;
        }
        return type != 3 ? null : slowPool;
    }

    /**
     * Returns the first idle animator of the type after marking it playing. Its frame counters are
     * not reset here; they rely on the animator having rewound them when it stopped. Returns null
     * when every slot is busy or the type is not 1 to 4, for example on a second acquire(1) while
     * the shield is still running.
     */
    public static EffectAnimator acquire(int type)
    {
        if(type == 1)
        {
            EffectAnimator pool[] = shieldPool;
            int count = pool.length;
            for(int k = 0; k < count; k++)
            {
                EffectAnimator animator = pool[k];
                if(!animator.playing)
                {
                    animator.playing = true;
                    return animator;
                }
            }

        }
        if(type == 2)
        {
            EffectAnimator pool[] = coinPool;
            int count = pool.length;
            for(int k = 0; k < count; k++)
            {
                EffectAnimator animator = pool[k];
                if(!animator.playing)
                {
                    animator.playing = true;
                    return animator;
                }
            }

        }
        if(type == 3)
        {
            EffectAnimator pool[] = slowPool;
            int count = pool.length;
            for(int k = 0; k < count; k++)
            {
                EffectAnimator animator = pool[k];
                if(!animator.playing)
                {
                    animator.playing = true;
                    return animator;
                }
            }

        }
        if(type == 4)
        {
            EffectAnimator pool[] = bombPool;
            int count = pool.length;
            for(int k = 0; k < count; k++)
            {
                EffectAnimator animator = pool[k];
                if(!animator.playing)
                {
                    animator.playing = true;
                    return animator;
                }
            }

        }
        return null;
    }
}
