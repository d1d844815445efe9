/*
 * Tween callback that ignores the event type and switches to the "main" screen. ScreenController
 * attaches one to panel 3's slide-up after button 21, so the switch waits for the animation.
 */
package com.game.core.controller;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.zalrovex.lib.nav.Navigator;

final class MainMenuTweenCallback implements TweenCallback {
	final ScreenController controller;

	MainMenuTweenCallback(ScreenController controller) {
		this.controller = controller;
	}

	@Override
	public final void onEvent(int type, BaseTween<?> source) {
		Navigator.switchTo(null, "main", false, new Object[0]);
	}
}
