package com.b.a.geometry;

/**
 * Simple circle collision detection.
 * 
 * Provides basic bounding circle intersection test.
 */
public final class CircleCollision
{
	/**
	 * Tests whether two circles overlap or touch.
	 * 
	 * @param x1 X coordinate of first circle center
	 * @param y1 Y coordinate of first circle center
	 * @param x2 X coordinate of second circle center
	 * @param y2 Y coordinate of second circle center
	 * @param radius1 first circle radius
	 * @param radius2 second circle radius
	 * @return true if circles intersect
	 */
	public static boolean circlesIntersect(float x1, float y1, float x2, float y2, int radius1, int radius2)
	{
		// compare squared distance with squared radii to avoid sqrt call
		return (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2) <= ((radius1 + radius2) * (radius1 + radius2));
	}
}
