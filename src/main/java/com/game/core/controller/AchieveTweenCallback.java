package com.game.core.controller;

import aurelienribon.tweenengine.k;

import com.zalrovex.lib.nav.Navigator;

/**
 * Runs when panel 12's slide-out ends. Closes popup 12 afterwards.
 */
final class AchieveTweenCallback implements k {
	final ScreenController controller;

	AchieveTweenCallback(ScreenController controller) {
		this.controller = controller;
	}

	@Override
	public final void a() {
		Navigator.closePopup(12);
	}
}
