/*
 * Stacks children as they are added and shifts both drawing and hit testing by scrollY. Each drag
 * changes scrollY by the y moved since the last event.
 */
package com.zalrovex.lib.scene;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.zalrovex.lib.GameGlobals;
import com.zalrovex.lib.widget.Component;

/**
 * A vertical list: items are stacked top to bottom, clipped to the list's size and scrolled by
 * dragging.
 */
public class ScrollList extends Component {
	float scrollY;
	float lastY;
	float contentHeight;

	public ScrollList(Component parent, int capacity) {
		super(parent);
		children.ensureCapacity(capacity);
	}

	/** Places the item below the ones already added. */
	@Override
	public void addChild(Component item) {
		// Items of height 50 and 80 get y 0 and y 50, leaving contentHeight at 130. A later change
		// to an item's height does not re-stack the items.
		item.y = contentHeight;
		contentHeight += item.height;
		super.addChild(item);
	}

	/** The options of the original list (2 and 3) change nothing here. */
	public void setFlags(int option, boolean[] values) {
	}

	@Override
	public void draw(SpriteBatch batch, float x, float y) {
		GameGlobals.beginClip(batch, x, y, width, height);
		super.draw(batch, x, y + scrollY);
		GameGlobals.endClip(batch);
	}

	/** A press on an item's button goes to that button; any other press drags the list. */
	@Override
	public Component hit(float px, float py) {
		lastY = py;
		Component found = super.hit(px, py - scrollY);
		return found != null ? found : this;
	}

	@Override
	public boolean onDrag(float px, float py) {
		// scrollY stays between 0 and height minus contentHeight. A list 400 high with 1000 of
		// content scrolls from 0 to -600, and content shorter than the list stays at 0.
		scrollY = Math.max(Math.min(0, height - contentHeight), Math.min(0, scrollY + py - lastY));
		lastY = py;
		return true;
	}

	@Override
	public boolean onRelease(float px, float py) {
		return true;
	}
}
