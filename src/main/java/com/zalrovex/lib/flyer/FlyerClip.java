/*
 * Holds a clip rectangle as 16-bit x, y, width and height.
 */
package com.zalrovex.lib.flyer;

/**
 * A clip rectangle of flyer.bin, kept in groups: table[group][index].
 */
public final class FlyerClip {
	public static FlyerClip[][] table;
	public short x;
	public short y;
	public short width;
	public short height;
}
