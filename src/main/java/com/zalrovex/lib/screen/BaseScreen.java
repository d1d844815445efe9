/*
 * Adds nothing to Panel beyond its type, which screens and popups share.
 */
package com.zalrovex.lib.screen;

import com.zalrovex.lib.widget.Component;
import com.zalrovex.lib.widget.Panel;

/**
 * A panel that a layout's root becomes: a screen or a popup.
 */
public class BaseScreen extends Panel {
	public BaseScreen(Component parent) {
		super(parent);
	}
}
