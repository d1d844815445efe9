/*
 * A callback a panel keeps for one event; PanelController calls it on close and ignores the
 * result.
 */
package com.zalrovex.lib.widget;

/**
 * An event of a panel (see Panel.setListener). Returns true when handled.
 */
public interface PanelListener {
	boolean onEvent();
}
