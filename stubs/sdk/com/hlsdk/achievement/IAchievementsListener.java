// Stand-in for the third-party ad/billing/sign-in SDK (com.hlsdk); not the real library.
package com.hlsdk.achievement;

import java.util.Map;
import java.util.Set;

/**
 * Receives the achievements the SDK knows: steps per revealed achievement, and the unlocked ones.
 */
public interface IAchievementsListener {

	void onAchievementsLoaded(Map<String, Integer> steps, Set<String> unlocked);
}
