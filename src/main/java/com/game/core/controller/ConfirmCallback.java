/*
 * Panel listener that clears the global pause flag and returns true. ScreenController registers it
 * as listener 4 each time panel 6 is shown.
 */
package com.game.core.controller;

import com.zalrovex.lib.GameGlobals;
import com.zalrovex.lib.widget.PanelListener;

final class ConfirmCallback implements PanelListener {
	final ScreenController controller;

	ConfirmCallback(ScreenController controller) {
		this.controller = controller;
	}

	@Override
	public final boolean onEvent() {
		GameGlobals.clearPauseFlag();
		return true;
	}
}
