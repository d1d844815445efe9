/*
 * Holds the five signed 16-bit values of one block record, in record order.
 */
package com.zalrovex.lib.flyer;

/**
 * A block record of flyer.bin (five values), kept in groups: table[group][index].
 */
public final class FlyerBlock {
	public static FlyerBlock[][] table;
	public short first;
	public short second;
	public short third;
	public short fourth;
	public short fifth;
}
