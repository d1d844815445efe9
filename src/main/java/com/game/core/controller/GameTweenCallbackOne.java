package com.game.core.controller;

import aurelienribon.tweenengine.k;

import com.zalrovex.lib.nav.Navigator;

/**
 * Runs after panel 4 slides up out of view. Closes popup 4.
 */
final class GameTweenCallbackOne implements k {
	final ScreenController controller;

	GameTweenCallbackOne(ScreenController controller) {
		this.controller = controller;
	}

	@Override
	public final void a() {
		Navigator.closePopup(4);
	}
}
