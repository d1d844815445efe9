package com.b.a.geometry;

import android.graphics.Point;

/**
 * Bezier curve path-point sampler.
 * <p/>
 * This class converts a quadratic Bezier curve into a sequence of
 * equally-spaced points. Instead of using numerical integration this
 * implementation computes the exact arc-length of the curve using a
 * closed-form antiderivative and then finds parameter values (u) that
 * correspond to requested arc lengths via Newton-Raphson inversion.
 * <p/>
 * Callers call {@link #computeSampleCount(android.graphics.Point, android.graphics.Point, android.graphics.Point, double)} to
 * prime constants, then query point+angle pairs with {@link #pointAt(double)}.
 */
public final class BezierCurve
{
	/** Original control points (start, control, end) */
	private static Point p0, p1, p2;

	/** Precomputed quadratic / polynomial coefficients used by the length integrand */
	private static double polyA, polyB, polyC;
	/**
	 * quadCoef = P0 - 2*P1 + P2 and linCoef = 2*(P1 - P0), so the derivative is B'(u) = linCoef +
	 * 2*u*quadCoef.
	 */
	private static int quadCoefX, quadCoefY;
	private static int linCoefX, linCoefY;

	/** Total arc length and step count */
	private static double totalLength;
	private static double stepCount; // number of steps

	/** Not used by this class */
	public static int unitScale = 1;

	/**
	 * Prepare internal state for a new Bezier curve.
	 *
	 * This computes the coefficients needed by the arc-length integrand and
	 * determines how many steps of the given length fit on the curve.
	 *
	 * @param start  start point
	 * @param ctrl   control point
	 * @param end    end point
	 * @param dist   length of one step
	 * @return number of steps
	 */
	public static int computeSampleCount(Point start,
	                                     Point ctrl,
	                                     Point end,
	                                     double dist)
	{
		// store control points
		p0 = start;
		p1 = ctrl;
		p2 = end;

		quadCoefX = p0.x - (p1.x * 2) + p2.x;
		quadCoefY = p0.y - (p1.y * 2) + p2.y;
		linCoefX = 2 * p1.x - (p0.x * 2);
		linCoefY = 2 * p1.y - (p0.y * 2);

		// quadratic coefficient for the quadratic polynomial E(u) = Au^2 + Bu + C
		polyA = ((quadCoefX * quadCoefX) + (quadCoefY * quadCoefY)) * 4;
		polyB = ((quadCoefX * linCoefX) + (quadCoefY * linCoefY)) * 4;
		polyC = (linCoefX * linCoefX) + (linCoefY * linCoefY);

		// compute total curve length and derive a number of steps
		stepCount = (int) Math.floor((totalLength = arcLength(1.0)) / dist);
		if (totalLength % dist > dist / 2.0d) stepCount++;
		return (int) stepCount;
	}

	/**
	 * Return the point of step `step` (0 up to the step count).
	 *
	 * The returned array contains three doubles:
	 *   [0] x coordinate
	 *   [1] y coordinate
	 *   [2] tangent angle in degrees
	 */
	public static double[] pointAt(double step)
	{
		// Valid steps are 0 through the step count held in stepCount, inclusive. Any other value
		// returns null.
		if (!((step >= 0) && (step <= stepCount))) return null;

		double x1, y1;

		// The start guess is linear in u. The target is the same fraction of totalLength, so
		// consecutive steps are totalLength / steps apart along the curve.
		double param = stepCount == 0 ? 0 : step / stepCount;
		double target = param * totalLength;
		double next;
		while (true)
		{
			// Newton-Raphson on the parameter u that maps to arc-length 'target'
			next = param - (arcLength(param) - target) / (double) Math.sqrt(polyA * param * param + polyB * param + polyC);

			// Written so that NaN, from a curve whose length formula fails, also ends the loop.
			if (!(Math.abs(param - next) >= 0.000001))
			{
				break;
			}
			param = next;
		}
		param = next;
		x1 = (double) ((1 - param) * (1 - param) * p0.x + (1 - param) *
				2 * param * p1.x + param * param * p2.x);
		y1 = (double) ((1 - param) * (1 - param) * p0.y + (1 - param) *
				2 * param * p1.y + param * param * p2.y);

		// tangent from the two interpolated points between the control points
		Point tg1, tg2;
		// These are the two intermediate points between the control points. The line through them
		// is tangent at u, and their coordinates are truncated to int before atan2. The angle is
		// in the range -180 to 180.
		tg1 = new Point((int) (p0.x * (1 - param) + p1.x * param),
				(int) (p0.y * (1 - param) + p1.y * param));
		tg2 = new Point((int) (p1.x * (1 - param) + p2.x * param),
				(int) (p1.y * (1 - param) + p2.y * param));

		double tangentAngle = Math.atan2(tg2.y - tg1.y, tg2.x - tg1.x) * 180.0 / Math.PI;
		return new double[]{x1, y1, tangentAngle};
	}

	/**
	 * Evaluate the arc length from u=0 to u=curLen using the
	 * closed-form antiderivative.
	 */
	private static double arcLength(double curLen)
	{
		// Closed form of the integral of sqrt(A u^2 + B u + C) from 0 to u. It divides by A^1.5,
		// so polyA must be positive, which fails when ctrl is exactly the midpoint of start and
		// end.
		double sA = 2 * polyA * curLen * (double) Math.sqrt(polyC + curLen * (polyB + curLen * polyA)) - (polyB * ((double) Math.sqrt(polyC) - (double) Math.sqrt(polyC + curLen * (polyB + curLen * polyA))));
		double sB = 2 * (double) Math.sqrt(polyA) * (double) Math.sqrt(polyC) + polyB;
		double xB = 2 * polyA * curLen + polyB + 2 * (double) Math.sqrt(polyA) * (double) Math.sqrt(polyC + curLen * (polyB + curLen * polyA));
		return (((double) Math.log(sB) - (double) Math.log(xB)) * (polyB * polyB - 4 * polyA * polyC) + sA * (2 * (double) Math.sqrt(polyA))) / (8 * (double) Math.pow(polyA, 1.5));
	}
}
