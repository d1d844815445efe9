// Stands in for the player at the device: the README's start command. Starts the game (or,
// with -Dactivity=test, the SDK's test screen) on the host stand-ins, plays the steps file
// given by -Dsteps=FILE and prints what is on screen after the start and after each step:
//   mvn -q test -Dtest=RunDriver -Dsteps=steps/main.steps [-Dactivity=test]
// Steps, one a line (# starts a comment; coordinates on the logical 480x800 screen, y down):
//   tap X Y | drag X1 Y1 X2 Y2 | back | wait FRAMES | tilt X Y | click buttonN
//   pause (home key) | resume (back to the app) | restart (the app ends and starts again)
package com.zalrovex.host;

import com.torvetec.TestOK.TestActivity;
import com.valdelix.RaidenAir.Raiden2Activity;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RunDriver {
	@Test
	public void run() throws Exception {
		String steps = System.getProperty("steps", "");
		if (steps.isEmpty() || steps.startsWith("${"))
			throw new IllegalArgumentException("usage: mvn -q test -Dtest=RunDriver -Dsteps=FILE [-Dactivity=test]");
		Host.start("test".equals(System.getProperty("activity")) ? TestActivity.class : Raiden2Activity.class);
		show("start");
		for (String line : Files.readAllLines(Paths.get(steps))) {
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#"))
				continue;
			step(line.split("\\s+"));
			show(line);
		}
	}

	static void step(String[] w) throws Exception {
		switch (w[0]) {
		case "tap":
			Host.tap(f(w[1]), f(w[2]));
			break;
		case "drag":
			Host.drag(f(w[1]), f(w[2]), f(w[3]), f(w[4]));
			break;
		case "back":
			Host.back();
			break;
		case "wait":
			Host.frames(Integer.parseInt(w[1]));
			break;
		case "tilt":
			Host.tilt(f(w[1]), f(w[2]));
			break;
		case "click":
			Host.click(w[1]);
			break;
		case "pause":
			Host.pause();
			break;
		case "resume":
			Host.resume();
			break;
		case "restart":
			Host.restart();
			break;
		default:
			throw new IllegalArgumentException("unknown step: " + String.join(" ", w));
		}
	}

	static float f(String number) {
		return Float.parseFloat(number);
	}

	static void show(String step) {
		System.out.println("== " + step);
		System.out.print(Screen.describe());
		System.out.flush();
	}
}
