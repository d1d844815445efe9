package com.game.core.controller;

import aurelienribon.tweenengine.k;

import com.zalrovex.lib.nav.Navigator;

/**
 * Switches to main only after the panel has slid off the top.
 */
final class MainMenuTweenCallback implements k {
	final ScreenController controller;

	MainMenuTweenCallback(ScreenController controller) {
		this.controller = controller;
	}

	@Override
	public final void a() {
		Navigator.switchTo(null, "main", false, new Object[0]);
	}
}
