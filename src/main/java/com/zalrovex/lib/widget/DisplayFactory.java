/*
 * Builds panel content from layout attributes: load wraps a sprite-sheet entry, and parse reads a
 * brace-enclosed style spec followed by the text to show.
 */
package com.zalrovex.lib.widget;

import com.badlogic.gdx.graphics.Color;
import com.zalrovex.lib.ui.SpriteNode;
import com.zalrovex.lib.ui.TextNode;

/**
 * Makes panel content: a sprite from a sheet entry, or a text from a style spec.
 */
public final class DisplayFactory {
	public static SpriteNode load(String sheet, int index) {
		return new SpriteNode(sheet, index);
	}

	/**
	 * "{f:FONT:SIZE:#AARRGGBB:...:ALIGN}TEXT" uses font "default" at SIZE pixels;
	 * "{i:NAME:SCALE:...:ALIGN}TEXT" uses the font NAME at SCALE.
	 */
	public static TextNode parse(String spec) {
		int end = spec.indexOf('}');
		// The -1 limit keeps empty fields, so every field stays at its fixed position.
		String[] fields = spec.substring(1, end).split(":", -1);
		String text = spec.substring(end + 1);
		// Alignment is always the last field, however many fields come before it.
		int align = Integer.parseInt(fields[fields.length - 1]);
		if (fields[0].equals("i"))
			return new TextNode(fields[1], Float.parseFloat(fields[2]), false, Color.WHITE, align, text);
		// fields[3] such as #FF00FF00 loses its leading #, and the rest is read as hex into a
		// long, so an alpha above 7F does not overflow an int.
		long argb = Long.parseLong(fields[3].substring(1), 16);
		// The bytes are ARGB but Color takes RGBA, so the top byte goes last: #80FF0000 gives red
		// at alpha 128/255.
		Color color = new Color((argb >> 16 & 0xFF) / 255f, (argb >> 8 & 0xFF) / 255f, (argb & 0xFF) / 255f,
				(argb >> 24 & 0xFF) / 255f);
		return new TextNode("default", Float.parseFloat(fields[2]), true, color, align, text);
	}
}
