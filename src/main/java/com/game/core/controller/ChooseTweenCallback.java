/*
 * Tween callback that ignores the event type and closes popup 12. ScreenController attaches one to
 * panel 12's slide-up after button 22, so the popup closes when the tween ends.
 */
package com.game.core.controller;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.zalrovex.lib.nav.Navigator;

final class ChooseTweenCallback implements TweenCallback {
	final ScreenController controller;

	ChooseTweenCallback(ScreenController controller) {
		this.controller = controller;
	}

	@Override
	public final void onEvent(int type, BaseTween<?> source) {
		Navigator.closePopup(12);
	}
}
