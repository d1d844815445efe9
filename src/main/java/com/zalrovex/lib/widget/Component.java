/*
 * A node of the UI tree holding a position relative to its parent (y down), a size, a scale and a
 * list of children. draw walks the tree and passes absolute origins down by adding each child's
 * offset. hit walks it from the last child back, moves the point into each node's space, and
 * returns the deepest touchable node under it. onDrag, onRelease and onShow are hooks for
 * subclasses, and onShow also reaches every child.
 */
package com.zalrovex.lib.widget;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;

/**
 * A node of the UI tree: geometry, children, drawing, hit test, drag and release.
 * x and y are relative to the parent, y down.
 */
public class Component {
	public Component parent;
	public Array children = new Array();
	public float x, y, width, height;
	public float originX, originY, scaleX = 1, scaleY = 1;
	public boolean visible = true;
	/**
	 * False by default, so hit passes over a node until this is set.
	 */
	public boolean touchable;
	public boolean pressed;
	/** The node a press went to, for components that keep the drag themselves. */
	public Component capturedChild;

	public Component(Component parent) {
		this.parent = parent;
	}

	/** x and y are this node's absolute origin. */
	public void draw(SpriteBatch batch, float x, float y) {
		for (int i = 0; i < children.size; i++) {
			Component child = (Component) children.get(i);
			// An invisible child is skipped together with all of its descendants.
			if (child.visible)
				child.draw(batch, x + child.x, y + child.y);
		}
	}

	/** px and py are in the parent's space. Returns the deepest touchable node there, or null. */
	public Component hit(float px, float py) {
		// Moves the parent-space point into this node's space, where the children's x and y are
		// measured.
		float lx = px - x, ly = py - y;
		// Last child first, because it is drawn on top.
		for (int i = children.size - 1; i >= 0; i--) {
			Component child = (Component) children.get(i);
			// Bounds are half-open: a child at x 10 with width 20 takes lx from 10 up to but not
			// including 30.
			if (child.visible && lx >= child.x && ly >= child.y && lx < child.x + child.width
					&& ly < child.y + child.height) {
				Component found = child.hit(lx, ly);
				if (found != null)
					return found;
			}
		}
		// No child took the point, so this node answers if it is touchable; its own bounds were
		// already tested by the parent.
		return touchable ? this : null;
	}

	public boolean onDrag(float px, float py) {
		return false;
	}

	public boolean onRelease(float px, float py) {
		return false;
	}

	protected void onShow() {
		for (int i = 0; i < children.size; i++)
			((Component) children.get(i)).onShow();
	}

	public void addChild(Component child) {
		// The child is not taken out of a former parent's list.
		child.parent = this;
		children.add(child);
	}

	public void removeChild(Component child) {
		// Matches by identity; the child's parent field still points here.
		children.removeValue(child, true);
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	/** What setPosition last set; position tweens start from it. */
	public void getPosition(float[] out) {
		out[0] = x;
		out[1] = y;
	}

	public void setSize(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public void setScale(float originX, float originY, float scaleX, float scaleY) {
		this.originX = originX;
		this.originY = originY;
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}

	/** Takes the place and size of another node. */
	public void placeAt(Component other) {
		x = other.x;
		y = other.y;
		width = other.width;
		height = other.height;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setTouchable(boolean touchable) {
		this.touchable = touchable;
	}

	public void setPressed(boolean pressed) {
		this.pressed = pressed;
	}
}
