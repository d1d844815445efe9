/*
 * Keeps the stack of open panels for a scene and routes input to the top one. open parses
 * layout/NAME.xml, build turns each panel element into a Panel tree (asking createPanel for
 * subclasses), and the root is pushed as the new top. switchTo empties the stack first, so the new
 * root becomes the screen. A press on a button marks it pressed, and the click fires on release
 * over the same button; any other touchable node gets drag and release points in its parent's
 * screen space. current holds the controller constructed last.
 */
package com.zalrovex.lib.widget;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader;
import com.zalrovex.lib.TorvetecActivity;
import com.zalrovex.lib.screen.BaseScreen;
import com.zalrovex.lib.ui.Scene;

/**
 * Opens layouts as panels and keeps them in a stack: one screen, then popups above it. Draws them
 * bottom to top and sends touches to the top one.
 */
public abstract class PanelController extends Scene {
	public static PanelController current;
	/** Index 0 is the screen, the last one the top popup. */
	public Array panels = new Array();
	public Panel currentPanel;
	public Panel activeButton;
	Component dragTarget;
	/** Screen position of dragTarget's parent. */
	float dragX, dragY;

	public PanelController() {
		// A newer controller replaces any earlier one as current.
		current = this;
	}

	/** Makes the panel for a layout's `class` name; null gives a plain panel. */
	public Panel createPanel(Panel parent, String className) {
		return null;
	}

	public void onPanelShown(Panel panel) {
	}

	protected boolean onButtonClicked(byte buttonId) {
		return false;
	}

	@Override
	public void show() {
		if (panels.size == 0)
			switchTo(null, "main");
	}

	@Override
	public void draw(SpriteBatch batch, float delta) {
		for (int i = 0; i < panels.size; i++) {
			Panel panel = (Panel) panels.get(i);
			if (panel.visible)
				panel.draw(batch, panel.x, panel.y);
		}
	}

	@Override
	public void touchDown(float x, float y) {
		if (currentPanel == null)
			return;
		Component node = currentPanel.hit(x, y);
		// Buttons take precedence, so a button node never becomes a drag target.
		if (node instanceof Panel && ((Panel) node).button != 0) {
			activeButton = (Panel) node;
			activeButton.setPressed(true);
		} else if (node != null) {
			dragTarget = node;
			// Summing the offsets of the ancestors, without the node's own, gives its parent's
			// screen origin: a root at 0,100 and a parent at 20,30 give 20,130, so a drag at
			// 50,150 reaches onDrag as 30,20.
			dragX = dragY = 0;
			for (Component c = node.parent; c != null; c = c.parent) {
				dragX += c.x;
				dragY += c.y;
			}
		}
	}

	@Override
	public void touchDragged(float x, float y) {
		if (dragTarget != null)
			dragTarget.onDrag(x - dragX, y - dragY);
	}

	@Override
	public void touchUp(float x, float y) {
		if (dragTarget != null) {
			dragTarget.onRelease(x - dragX, y - dragY);
			// Cleared, so moves after this release reach nothing until the next press.
			dragTarget = null;
		}
		if (activeButton != null) {
			activeButton.setPressed(false);
			// Clicks only if the release lands on the same button, so sliding off cancels the
			// press.
			if (currentPanel.hit(x, y) == activeButton)
				onButtonClicked(activeButton.button);
			activeButton = null;
		}
	}

	@Override
	public void pause() {
		for (int i = 0; i < panels.size; i++)
			((Panel) panels.get(i)).onPause();
	}

	/** A touch that TouchView takes during play. */
	public void touch(int x, int y) {
		if (currentPanel != null)
			currentPanel.onTouch(x, y);
	}

	/** Closes every panel and opens the layout as the screen. */
	public void switchTo(String className, String layout) {
		// Closes top first, and each close runs the panel's close listener and dispose.
		while (panels.size > 0)
			close((Panel) panels.peek());
		open(className, layout);
	}

	public void showPopup(String className, String layout) {
		open(className, layout);
	}

	/** Closes the top popup with that panel id. */
	public void closePopup(int id) {
		// The loop stops above index 0, so the screen is never closed here; the highest matching
		// popup wins.
		for (int i = panels.size - 1; i > 0; i--) {
			if (((Panel) panels.get(i)).id == id) {
				close((Panel) panels.get(i));
				return;
			}
		}
	}

	/** Back key: closes the top popup; else goes to main; on main, leaves the game. */
	public void handleBack() {
		// Whenever the stack is not empty, currentPanel is its top.
		if (panels.size > 1)
			close((Panel) panels.peek());
		else if (panels.size == 1 && !"main".equals(currentPanel.name))
			switchTo(null, "main");
		else
			TorvetecActivity.instance.onExit();
	}

	void open(String className, String layout) {
		XmlReader.Element root = new XmlReader().parse(Gdx.files.internal("layout/" + layout + ".xml"));
		// An explicit class name overrides the class attribute of the root element.
		Panel panel = build(null, root, className != null ? className : root.getAttribute("class", null));
		// The layout name replaces any name attribute of the root; handleBack relies on it to
		// recognise main.
		panel.name = layout;
		panels.add(panel);
		currentPanel = panel;
		// onPanelShown runs before onShow travels down the new tree.
		onPanelShown(panel);
		panel.onShow();
	}

	void close(Panel panel) {
		panels.removeValue(panel, true);
		// The next panel down becomes current, and any pending press or drag is dropped so a
		// release cannot reach the closed panel.
		currentPanel = panels.size == 0 ? null : (Panel) panels.peek();
		activeButton = null;
		dragTarget = null;
		// The listener runs after removal, so it sees the stack without this panel.
		if (panel.listeners[4] != null)
			panel.listeners[4].onEvent();
		panel.dispose();
	}

	/** Builds a layout element and its children; onLoad runs once the children exist. */
	Panel build(Panel parent, XmlReader.Element element, String className) {
		// When createPanel returns null, the root becomes a BaseScreen and any other element a
		// plain Panel.
		Panel panel = className == null ? null : createPanel(parent, className);
		if (panel == null)
			panel = parent == null ? new BaseScreen(null) : new Panel(parent);
		panel.name = element.getAttribute("name", null);
		panel.id = element.getIntAttribute("id", 0);
		panel.button = (byte) element.getIntAttribute("button", 0);
		// Only buttons start out touchable; other nodes get drag events only once code sets
		// touchable.
		panel.touchable = panel.button != 0;
		panel.x = element.getFloatAttribute("x", 0);
		panel.y = element.getFloatAttribute("y", 0);
		panel.width = element.getFloatAttribute("w", 0);
		panel.height = element.getFloatAttribute("h", 0);
		panel.visible = element.getBooleanAttribute("visible", true);
		String sheet = element.getAttribute("sheet", null);
		if (sheet != null)
			panel.setDisplay(DisplayFactory.load(sheet, element.getIntAttribute("frame", 0)));
		String text = element.getAttribute("text", null);
		// Set after the sheet, so a text attribute replaces a sprite when both are given.
		if (text != null)
			panel.setDisplay(DisplayFactory.parse(text));
		for (XmlReader.Element child : element.getChildrenByName("panel"))
			panel.addChild(build(panel, child, child.getAttribute("class", null)));
		// Runs after every child exists, so onLoad can find them with findChild.
		panel.onLoad();
		return panel;
	}
}
