/*
 * A component built from a layout element, adding a name, a numeric id, a button code (0 means not
 * a button) and optional content. draw tints the content grey while pressed and then draws the
 * children over it. PanelController calls the lifecycle hooks: onLoad after building, onTouch for
 * play touches, onPause when the app goes to the background, dispose and the event-4 listener on
 * close. copy clones another panel's properties and content.
 */
package com.zalrovex.lib.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A node made from a layout: name, panel id, button id and content (a sprite or a text).
 */
public class Panel extends Component {
	public String name;
	public int id;
	public byte button;
	public Display content;
	/**
	 * Indexed by event number, so events 0 to 4 fit; PanelController reads index 4 when the panel
	 * closes.
	 */
	PanelListener[] listeners = new PanelListener[5];

	public Panel(Component parent) {
		super(parent);
	}

	@Override
	public void draw(SpriteBatch batch, float x, float y) {
		if (content != null) {
			// The tint covers only this content; the colour is back to white before the children
			// draw.
			if (pressed)
				batch.setColor(Color.GRAY);
			content.draw(batch, x, y, this);
			batch.setColor(Color.WHITE);
		}
		super.draw(batch, x, y);
	}

	/** Runs once, after this node's layout children exist. */
	protected void onLoad() {
	}

	/** The direct child with that name, or null. */
	public Panel findChild(String name) {
		for (int i = 0; i < children.size; i++) {
			Object child = children.get(i);
			// Children with no name never match; a null argument throws on name.equals.
			if (child instanceof Panel && name.equals(((Panel) child).name))
				return (Panel) child;
		}
		return null;
	}

	public void removeByName(String name) {
		Panel child = findChild(name);
		if (child != null)
			removeChild(child);
	}

	public void setDisplay(Display display) {
		content = display;
	}

	/**
	 * Takes the other panel's properties and a copy of its content; children are not copied, but
	 * for a button's: the word laid over it.
	 */
	public void copy(Panel other) {
		name = other.name;
		id = other.id;
		button = other.button;
		x = other.x;
		y = other.y;
		width = other.width;
		height = other.height;
		visible = other.visible;
		touchable = other.touchable;
		setScale(other.originX, other.originY, other.scaleX, other.scaleY);
		// The content is copied, so the two panels can change their text separately.
		content = other.content == null ? null : other.content.copy();
		// Children are copied only when this panel is a button, each into a plain Panel; because
		// copy recurses, a copied child brings its own children only if it is a button too.
		for (int i = 0; button != 0 && i < other.children.size; i++) {
			Panel word = new Panel(this);
			word.copy((Panel) other.children.get(i));
			addChild(word);
		}
	}

	/** Event 4: the panel is closed. */
	public void setListener(int event, PanelListener listener) {
		listeners[event] = listener;
	}

	/** A touch the game view takes first (TouchView), in logical coordinates. */
	public void onTouch(int x, int y) {
	}

	/** Runs when the app goes to the background while the panel is open. */
	public void onPause() {
	}

	/** Runs when the panel leaves the controller's stack. */
	public void dispose() {
	}
}
