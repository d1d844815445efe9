/*
 * Draws a text for a panel with a shared BitmapFont: draw looks the font up by name, sets the
 * font's scale from size and the owner's scaleY, then draws the text across the owner's width with
 * the chosen alignment. Colour and scale are set on the shared font object at every draw, so each
 * TextNode sets its own before drawing.
 */
package com.zalrovex.lib.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Align;
import com.zalrovex.lib.GameGlobals;
import com.zalrovex.lib.widget.Component;
import com.zalrovex.lib.widget.Display;

/**
 * Text content, drawn with a font of GameGlobals.fontMap. size is a height in pixels when
 * pixelSize is set, else a scale. align: 0 left, 1 right, 2 centre, inside the owner's width.
 */
public class TextNode extends Display {
	public String text;
	final String fontName;
	final float size;
	final boolean pixelSize;
	final Color color;
	final int align;

	public TextNode(String fontName, float size, boolean pixelSize, Color color, int align, String text) {
		this.fontName = fontName;
		this.size = size;
		this.pixelSize = pixelSize;
		this.color = color;
		this.align = align;
		this.text = text;
	}

	public void setText(String text) {
		this.text = text;
	}

	@Override
	public void draw(SpriteBatch batch, float x, float y, Component owner) {
		BitmapFont font = (BitmapFont) GameGlobals.fontMap.get(fontName);
		// An unknown font name falls back to the default font instead of failing.
		if (font == null)
			font = GameGlobals.defaultFont;
		BitmapFont.BitmapFontData data = font.getData();
		// With pixelSize, lineHeight divided by scaleY is the unscaled line height, so one line
		// comes out size pixels tall: size 32 on a 64-px font gives 0.5, then times owner.scaleY.
		float scale = (pixelSize ? size / Math.abs(data.lineHeight / data.scaleY) : size) * owner.scaleY;
		// The camera is y down: an unflipped font is drawn with a negative y scale.
		data.setScale(scale, font.isFlipped() ? scale : -scale);
		font.setColor(color);
		// Any align code other than 1 or 2 gives left; wrap is off, so the width only places the
		// text.
		font.draw(batch, text, x, y, owner.width, align == 1 ? Align.right : align == 2 ? Align.center : Align.left, false);
		// The font is shared through fontMap, so the colour goes back to white for whoever draws
		// next.
		font.setColor(Color.WHITE);
	}

	@Override
	public Display copy() {
		// The copy shares the same Color object.
		return new TextNode(fontName, size, pixelSize, color, align, text);
	}
}
