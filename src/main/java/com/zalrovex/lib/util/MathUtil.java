/*
 * Maps a grid cell to a row-major index: row 2, column 3 of 5 columns gives 13.
 */
package com.zalrovex.lib.util;

public final class MathUtil {
	/** The row-major index of a grid cell. */
	public static int toIndex(byte row, byte column, byte columns) {
		return row * columns + column;
	}
}
