/*
 * Checks start-up and the back key: main comes up with buttons 32 to 39, back on main finishes the
 * activity, and back closes a popup or leaves a screen for main without finishing.
 */
package com.valdelix.RaidenAir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.zalrovex.host.Host;
import com.zalrovex.lib.widget.PanelController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void startsToTheMainMenuAndBackLeavesThroughOnExit() throws Exception {
		Game.start();
		assertEquals("main", Game.top().name);
		for (int id = 32; id <= 39; id++)
			assertNotNull(Game.button(id));
		Host.back();
		assertTrue(Host.activity.isFinishing());
	}

	@Test
	public void backClosesThePopupThenLeavesAScreenForMain() throws Exception {
		Game.start();
		Game.open(35, 11);
		Host.back();
		Game.waitFor(9);
		// After options closes, only main's panel remains open.
		assertEquals(1, PanelController.current.panels.size);
		Game.open(32, 10);
		Host.back();
		Game.waitFor(9);
		assertFalse(Host.activity.isFinishing());
	}
}
