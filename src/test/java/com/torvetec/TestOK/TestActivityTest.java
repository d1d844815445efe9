package com.torvetec.TestOK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Toast;

import com.zalrovex.host.Host;

import java.util.ArrayList;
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
		for (String button : new String[] { "button6", "button9", "button11", "button10", "button13", "button11",
				"button16", "button17", "button14", "button20" })
			Host.click(button);
		List<String> shown = toasts();
		assertEquals(Locale.getDefault().getLanguage(), shown.get(0));
		assertTrue(shown.get(1), shown.get(1).startsWith("Billing failed : 0"));
		assertEquals("Not signed in", shown.get(2));
		assertEquals("Signed in", shown.get(3));
		long score = Long.parseLong(shown.get(4).substring("Submit score : ".length()));
		assertEquals("Leaderboards : {YOUR_LEADERBOARD_ID=" + score + "}", shown.get(5));
		assertEquals("Load achievements : {YOUR_ACHIEVEMENT_ID=1} unlocked []", shown.get(6));
		assertEquals("Free coin result : 0", shown.get(7));
		Host.click("button5");
		assertTrue(Host.activity.isFinishing());
	}
}
