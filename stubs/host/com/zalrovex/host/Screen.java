// Stands in for the player's eyes: tells what the device shows, as text. While the app runs:
// the game's current scene when it is not the PanelController, the PanelController's open
// panels, top first (layout name, panel id), each with its visible nodes (name, button id,
// text or sheet:index), and the open dialogs. Then the toasts shown since the last look, and
// whether the activity has finished or started another activity.
package com.zalrovex.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.Toast;

import com.b.a.gameplay.GameScreen;
import com.game.entities.Enemy;
import com.game.entities.EnemyManager;
import com.game.entities.Player;
import com.zalrovex.lib.TorvetecGame;
import com.zalrovex.lib.screen.BaseScreen;
import com.zalrovex.lib.ui.Scene;
import com.zalrovex.lib.ui.SpriteNode;
import com.zalrovex.lib.ui.TextNode;
import com.zalrovex.lib.widget.Component;
import com.zalrovex.lib.widget.Panel;
import com.zalrovex.lib.widget.PanelController;

import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

public final class Screen {
	private static Application app;
	private static int toastsSeen;

	public static String describe() {
		StringBuilder out = new StringBuilder();
		if (!Host.ended) {
			scene(out);
			for (Dialog dialog : ShadowDialog.getShownDialogs())
				if (dialog.isShowing())
					out.append(dialog(dialog)).append('\n');
		}
		if (app != RuntimeEnvironment.getApplication()) {
			app = RuntimeEnvironment.getApplication();
			toastsSeen = 0;
		}
		List<Toast> toasts = shadowOf(app).getShownToasts();
		for (; toastsSeen < toasts.size(); toastsSeen++)
			out.append("toast \"").append((String) ReflectionHelpers.getField(Shadow.extract(toasts.get(toastsSeen)), "text"))
					.append("\"\n");
		if (Host.activity.isFinishing())
			out.append("activity finished\n");
		Intent started = shadowOf(Host.activity).getNextStartedActivity();
		if (started != null)
			out.append("started ").append(started).append('\n');
		return out.toString();
	}

	static void scene(StringBuilder out) {
		PanelController controller = PanelController.current;
		Scene scene = TorvetecGame.scene;
		if (scene != null && scene != controller)
			out.append("scene ").append(scene.getClass().getSimpleName()).append('\n');
		if (controller == null)
			return;
		for (int i = controller.panels.size - 1; i >= 0; i--) {
			Panel panel = (Panel) controller.panels.get(i);
			out.append("panel ").append(panel.name).append(" id=").append(panel.id);
			if (panel.getClass() != BaseScreen.class)
				out.append(" (").append(panel.getClass().getSimpleName()).append(')');
			if (!panel.visible)
				out.append(" hidden");
			out.append('\n');
			try {
				if (panel instanceof GameScreen)
					play(out, (GameScreen) panel);
				nodes(out, panel, "  ");
			} catch (RuntimeException e) {
				out.append("  (changed while read: ").append(e).append(")\n");
			}
		}
	}

	/** During play: the hero, the enemies on screen, and the HUD that GameScreen draws itself. */
	static void play(StringBuilder out, GameScreen game) {
		int alive = 0;
		for (Enemy enemy : EnemyManager.enemyPool)
			if (enemy.alive)
				alive++;
		out.append("  hero ").append((int) game.player.posX).append(',').append((int) game.player.posY)
				.append(" energy ").append(Player.energy).append('/').append(Player.maxEnergy).append(" lives ")
				.append(Player.lives).append(", enemies ").append(alive).append(", camera ").append(game.getCameraY())
				.append('\n');
		for (String list : new String[] { "buttonList", "labelList" })
			for (Object node : (List<?>) ReflectionHelpers.getField(game, list))
				if (((Component) node).visible)
					out.append("  ").append(node((Component) node)).append('\n');
	}

	static void nodes(StringBuilder out, Component node, String indent) {
		for (int i = 0; i < node.children.size; i++) {
			Component child = (Component) node.children.get(i);
			if (!child.visible)
				continue;
			out.append(indent).append(node(child)).append('\n');
			nodes(out, child, indent + "  ");
		}
	}

	static String node(Component node) {
		StringBuilder s = new StringBuilder();
		if (node instanceof Panel) {
			Panel panel = (Panel) node;
			s.append(panel.name == null ? "-" : panel.name);
			if (panel.button != 0)
				s.append(" button=").append(panel.button);
			if (panel.content instanceof TextNode)
				s.append(" text=\"").append(((TextNode) panel.content).text).append('"');
			if (panel.content instanceof SpriteNode) {
				SpriteNode sprite = (SpriteNode) panel.content;
				s.append(" sheet=").append(sprite.sheet).append(':').append(sprite.index);
				if (sprite.frame != 0)
					s.append(" frame=").append(sprite.frame);
			}
		} else {
			s.append('-');
		}
		if (node.getClass() != Panel.class)
			s.append(" (").append(node.getClass().getSimpleName()).append(')');
		return s.toString();
	}

	static String dialog(Dialog dialog) {
		StringBuilder s = new StringBuilder("dialog");
		if (dialog instanceof AlertDialog) {
			AlertDialog alert = (AlertDialog) dialog;
			s.append(" \"").append(shadowOf(alert).getTitle()).append("\": \"").append(shadowOf(alert).getMessage()).append('"');
			for (int which = -1; which >= -3; which--) {
				Button button = alert.getButton(which);
				if (button != null && button.getVisibility() == Button.VISIBLE)
					s.append(" [").append(button.getText()).append(']');
			}
		} else {
			s.append(' ').append(dialog.getClass().getSimpleName());
		}
		return s.toString();
	}
}
