/*
 * Drives the running game frame by frame through Host. start and restart write or keep the saved
 * store file and launch Raiden2Activity up to panel 9; waitFor and until advance frames until a
 * condition holds. tap works out a node's screen centre and taps it, and flyTo and pursue steer
 * the hero by drags. texts, frames and shown read named direct children of the top panel and join
 * their values. The Storage map is reset by reflection, so each start reads the file written here.
 */
package com.valdelix.RaidenAir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.game.entities.Player;
import com.talvodor.game.data.Toast2;
import com.zalrovex.host.Host;
import com.zalrovex.lib.scene.ScrollList;
import com.zalrovex.lib.ui.SpriteNode;
import com.zalrovex.lib.ui.TextNode;
import com.zalrovex.lib.util.Storage;
import com.zalrovex.lib.widget.Component;
import com.zalrovex.lib.widget.Panel;
import com.zalrovex.lib.widget.PanelController;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.function.BooleanSupplier;
import java.util.function.Function;
import java.util.function.Supplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Test helper: plays the running game through the host stand-ins, by panel and button ids. */
final class Game {
	/** Starts the game on a fresh saved store holding these values, up to the main menu. */
	static void start(Object... keysAndValues) throws Exception {
		HashMap<String, Object> saved = new HashMap<String, Object>();
		// Arguments come in key, value pairs; an odd count throws on the missing value.
		for (int i = 0; i < keysAndValues.length; i += 2)
			saved.put((String) keysAndValues[i], keysAndValues[i + 1]);
		ObjectOutputStream out = new ObjectOutputStream(
				RuntimeEnvironment.getApplication().openFileOutput(GameConfig.CONF_DATA_FILE, 0));
		out.writeObject(saved);
		out.close();
		// A new process: the store is read again at first use, and no toast is showing. The
		// tests of a class share one process, so both are dropped here.
		ReflectionHelpers.setStaticField(Storage.class, "values", null);
		Toast2.pool.clear();
		Host.start(Raiden2Activity.class);
		// 9 is the main menu's panel id.
		waitFor(9);
	}

	/** The app ends (it saves on pause) and starts again in a new process, up to the main menu. */
	static void restart() throws Exception {
		Host.activity.finish();
		// One frame lets the finish and its saving pause run.
		Host.frame();
		// Nulled so the next Storage access reads again what the pause wrote.
		ReflectionHelpers.setStaticField(Storage.class, "values", null);
		Host.start(Raiden2Activity.class);
		waitFor(9);
	}

	/** A value of the saved store as it is on disk. */
	static Object saved(String key) throws Exception {
		ObjectInputStream in = new ObjectInputStream(
				RuntimeEnvironment.getApplication().openFileInput(GameConfig.CONF_DATA_FILE));
		try {
			// A key that is not saved gives null.
			return ((HashMap<?, ?>) in.readObject()).get(key);
		} finally {
			in.close();
		}
	}

	static Panel top() {
		return PanelController.current.currentPanel;
	}

	/** Frames until the panel with this id is on top and has stopped sliding in. */
	static void waitFor(int id) throws InterruptedException {
		// At most 600 frames; if the panel never comes, the assert below reports the id that is on
		// top.
		for (int i = 0; i < 600 && (top() == null || top().id != id); i++)
			Host.frame();
		assertEquals(id, top().id);
		float x, y;
		// Stops only when a frame leaves the top panel's x and y unchanged, which means the
		// slide-in is over.
		do {
			x = top().x;
			y = top().y;
			Host.frame();
		} while (x != top().x || y != top().y);
	}

	/** Frames, at most that many, until the condition holds. */
	static void until(String what, int frames, BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < frames && !condition.getAsBoolean(); i++)
			Host.frame();
		assertTrue(what, condition.getAsBoolean());
	}

	/** In play, a drag that brings the hero to x, y (kept in the play area). */
	static void flyTo(float x, float y) throws InterruptedException {
		x = Math.max(5, Math.min(475, x));
		y = Math.max(155, Math.min(795, y));
		// The drag starts at 240,400 and moves by the gap between the wanted point and
		// Player.targetX/Y: target 240,600 and wanted 300,500 drag to 300,300.
		Host.drag(240, 400, 240 + x - Player.targetX, 400 + y - Player.targetY);
		Host.frames(2);
	}

	/** In play, drag after drag, flies the hero where the target is (null: waits) until done. */
	static void pursue(String what, BooleanSupplier done, Supplier<float[]> target) throws InterruptedException {
		// At most 300 steps, each either a drag or six idle frames.
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			float[] at = target.get();
			if (at == null)
				Host.frames(6);
			else
				flyTo(at[0], at[1]);
		}
		assertTrue(what, done.getAsBoolean());
	}

	/** Presses a button of the top panel and waits for the panel it opens. */
	static void open(int buttonId, int panelId) throws InterruptedException {
		press(buttonId);
		waitFor(panelId);
	}

	static Panel button(int id) {
		Panel button = find(top(), id);
		assertNotNull("no button " + id, button);
		return button;
	}

	static Panel find(Component node, int id) {
		// Last child first, skipping invisible nodes and their subtrees, so the button found is
		// the visible one drawn on top, as in Component.hit.
		for (int i = node.children.size - 1; i >= 0; i--) {
			Component child = (Component) node.children.get(i);
			if (!child.visible)
				continue;
			if (child instanceof Panel && ((Panel) child).button == id)
				return (Panel) child;
			Panel found = find(child, id);
			if (found != null)
				return found;
		}
		return null;
	}

	/** A direct child of the top panel, by name. */
	static Panel child(String name) {
		Panel child = top().findChild(name);
		assertNotNull("no " + name, child);
		return child;
	}

	/** Texts, frames or visibility of direct children of the top panel, by name, as "a b c". */
	static String texts(String... names) {
		return each(node -> text(node), names);
	}

	static String frames(String... names) {
		return each(node -> frame(node), names);
	}

	static String shown(String... names) {
		return each(node -> node.visible, names);
	}

	static String each(Function<Panel, Object> value, String... names) {
		StringBuilder s = new StringBuilder();
		for (String name : names)
			s.append(s.length() == 0 ? "" : " ").append(value.apply(child(name)));
		return s.toString();
	}

	static String text(Panel node) {
		// Works only on a text node; a sprite or empty node throws.
		return ((TextNode) node.content).text;
	}

	/** The frame a sprite node shows. */
	static int frame(Panel node) {
		return ((SpriteNode) node.content).frame;
	}

	/** How many game toasts (Toast2) of this kind are showing. */
	static int toasts(int kind) {
		int count = 0;
		// The pool also holds inactive toasts, so only active ones of the kind are counted.
		for (Object toast : Toast2.pool)
			if ((Boolean) ReflectionHelpers.getField(toast, "active")
					&& (Integer) ReflectionHelpers.getField(toast, "kind") == kind)
				count++;
		return count;
	}

	/** Taps the middle of a node, where it is on the screen (lists drawn scrolled). */
	static void tap(Component node) throws InterruptedException {
		// Starts from the centre in the node's own space and adds each ancestor's offset up to the
		// root, whose x and y are screen coordinates.
		float x = node.width / 2, y = node.height / 2;
		for (Component c = node; c != null; c = c.parent) {
			x += c.x;
			y += c.y;
			if (c instanceof ScrollList)
				y += (Float) ReflectionHelpers.getField(c, "scrollY");
		}
		Host.tap(x, y);
	}

	static void press(int buttonId) throws InterruptedException {
		tap(button(buttonId));
	}
}
