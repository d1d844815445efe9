/*
 * Tween callback that ignores the event type and closes popup 4. ScreenController attaches one to
 * panel 4's slide-up after button 23, so the popup closes when the tween ends.
 */
package com.game.core.controller;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.zalrovex.lib.nav.Navigator;

final class GameTweenCallbackOne implements TweenCallback {
	final ScreenController controller;

	GameTweenCallbackOne(ScreenController controller) {
		this.controller = controller;
	}

	@Override
	public final void onEvent(int type, BaseTween<?> source) {
		Navigator.closePopup(4);
	}
}
