/*
 * Prints the achievement state the SDK reports, which is the step counts by id and the set of
 * unlocked ids, as a debug message.
 */
package com.torvetec.TestOK;

import com.hlsdk.achievement.IAchievementsListener;
import com.hlsdk.utils.DebugMessage;

import java.util.Map;
import java.util.Set;

/**
 * Shows the achievements loaded for the test screen.
 */
public class TestAchievementsListener implements IAchievementsListener {

	public TestAchievementsListener(TestActivity activity) {
	}

	public void onAchievementsLoaded(Map<String, Integer> steps, Set<String> unlocked) {
		DebugMessage.show("Load achievements : " + steps + " unlocked " + unlocked, true);
	}
}
