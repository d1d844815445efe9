/*
 * Robolectric test that starts TestActivity through Host, clicks its buttons in a fixed order and
 * compares the exact sequence of toast texts against the expected list. toasts reads each shown
 * toast's text from its shadow by reflection. The submitted score is not known beforehand, so it
 * is read from the submit toast and then expected in both the submit and leaderboard lines. The
 * last check is that the activity is finishing.
 */
package com.torvetec.TestOK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Toast;

import com.zalrovex.host.Host;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {
	static List<String> toasts() {
		List<String> texts = new ArrayList<String>();
		for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts())
			texts.add(ReflectionHelpers.getField(Shadow.extract(toast), "text"));
		return texts;
	}

	@Test
	public void eachButtonShowsWhatTheSdkAnswers() throws Exception {
		Host.start(TestActivity.class);
		// The order is not numeric: button 11 is clicked twice, and 5 comes last, giving the exit
		// toast before the finishing check.
		for (int i : new int[] { 1, 2, 3, 4, 6, 7, 8, 9, 11, 10, 13, 11, 16, 17, 15, 12, 14, 18, 19, 20, 21, 22, 5 })
			Host.click("button" + i);
		List<String> shown = toasts();
		// Index 11 is the submit toast; what follows its prefix is the score, which the
		// leaderboard line must repeat.
		String score = shown.get(11).substring("Submit score : ".length());
		assertEquals(Arrays.asList("Interstitial ad shown", "Banner ad at 8 shown", "Banner ad at 8 hidden",
				"Continue ad shown", Locale.getDefault().getLanguage(), Locale.getDefault().getCountry(),
				"a1b2c3d4e5f60718", "Billing failed : 0 [no billing in the stand-in SDK]", "Not signed in",
				"Signed out", "Signed in", "Submit score : " + score, "Leaderboards : {YOUR_LEADERBOARD_ID=" + score + "}",
				"Achievement revealed : YOUR_ACHIEVEMENT_ID", "Achievement YOUR_ACHIEVEMENT_ID steps : 1",
				"Achievement unlocked : YOUR_ACHIEVEMENT_ID",
				"Achievements : {YOUR_ACHIEVEMENT_ID=1} unlocked [YOUR_ACHIEVEMENT_ID]",
				"Load achievements : {YOUR_ACHIEVEMENT_ID=1} unlocked [YOUR_ACHIEVEMENT_ID]", "More games shown",
				"Free coins: no offers", "Free coin result : 0", "Shared (false)", "Shared (true)", "Exit ad shown"),
				shown);
		assertTrue(Host.activity.isFinishing());
	}
}
