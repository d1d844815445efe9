package com.valdelix.RaidenAir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.zalrovex.host.Host;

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
}
