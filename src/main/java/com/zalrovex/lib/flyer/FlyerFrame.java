/*
 * Holds the eighteen signed 16-bit values of one frame record, named only by their position. The
 * static table is indexed as table[group][index].
 */
package com.zalrovex.lib.flyer;

/**
 * A frame record of flyer.bin (eighteen values), kept in groups: table[group][index].
 */
public final class FlyerFrame {
	public static FlyerFrame[][] table;
	public short first;
	public short second;
	public short third;
	public short fourth;
	public short fifth;
	public short sixth;
	public short seventh;
	public short eighth;
	public short ninth;
	public short tenth;
	public short eleventh;
	public short twelfth;
	public short thirteenth;
	public short fourteenth;
	public short fifteenth;
	public short sixteenth;
	public short seventeenth;
	public short eighteenth;
}
