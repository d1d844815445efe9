/*
 * Registers a position accessor for Component and creates a TweenManager. moveTo starts tweens on
 * GameGlobals.tweenManager, which TorvetecGame.render advances each frame.
 */
package com.zalrovex.lib.anim;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenAccessor;
import aurelienribon.tweenengine.TweenManager;

import com.zalrovex.lib.GameGlobals;
import com.zalrovex.lib.widget.Component;

/**
 * The shared tween manager, and position tweens of nodes (tween type 0: x and y, applied
 * through setPosition).
 */
public final class Tweens {
	public static TweenManager createManager() {
		// The accessor is registered for every Component and every tween type, since tweenType is
		// ignored. createManager must run before any tween targets a Component.
		Tween.registerAccessor(Component.class, new TweenAccessor<Component>() {
			@Override
			public int getValues(Component target, int tweenType, float[] returnValues) {
				target.getPosition(returnValues);
				// This is the number of values written to returnValues, here x and y.
				return 2;
			}

			@Override
			public void setValues(Component target, int tweenType, float[] newValues) {
				target.setPosition(newValues[0], newValues[1]);
			}
		});
		return new TweenManager();
	}

	public static Tween moveTo(Component target, float x, float y, float seconds) {
		return Tween.to(target, 0, seconds).target(x, y).start(GameGlobals.tweenManager);
	}
}
