/*
 * Angle and distance helpers for placing and moving items on a circle. Angles are in degrees,
 * counter-clockwise from the positive x axis, with screen y flipped so that 90 points up.
 */
package com.selveto.hyperterminal.core.choosetarget.views;

import android.graphics.PointF;

public class CalcCircleUtils {
	private static final int ROUND_ANGLE = 360;

	/**
	 * Java's remainder keeps the sign and abs then drops it, so 370 gives 10 and -30 gives 30.
	 */
	public static int roundAngle(int angle) {
		return Math.abs(angle % ROUND_ANGLE);
	}

	public static float roundAngle(float angle) {
		return Math.abs(angle % ROUND_ANGLE);
	}

	public static double roundAngle(double angle) {
		return Math.abs(angle % ROUND_ANGLE);
	}

	public static double calcAngleByPoints(PointF center, PointF point) {
		double calcAngle = Math.toDegrees(Math.atan2(center.y - point.y, point.x - center.x));
		// angle >= 0 maps to [0, 180], angle < 0 maps to (180, 360)
		calcAngle = calcAngle >= 0d ? calcAngle : ROUND_ANGLE + calcAngle;
		return calcAngle;
	}

	public static float calcDistance(PointF point1, PointF point2) {
		// 点到点的距离=√((x1-x2)²+(y1-y2)²)
		return (float) Math.sqrt(Math.pow(Math.abs(point1.x - point2.x), 2) + Math.pow(Math.abs(point1.y - point2.y), 2));
	}

	public static PointF calcPointOnCircle(final PointF center, float angle, float radius) {
		return new PointF((float) (center == null ? 0 : center.x + radius * Math.cos(Math.toRadians(angle))),
				(float) (center == null ? 0 : center.y - radius * Math.sin(Math.toRadians(angle))));
	}

	/**
	 * Returns the signed shortest turn from a2 to a1, within about ±180. For example, a1=10 and
	 * a2=350 gives 20 across the 0/360 seam, and a1=350 and a2=10 gives -20.
	 */
	public static float angleDelta(float a1, float a2) {
		if (a1 < a2) {
			// 两个角度分别位于 0/360 边界两侧
			if (a1 < 90 && a2 > 270) {
				return ROUND_ANGLE + a1 - a2;
			}
			if (a2 - a1 > 180) {
				return ROUND_ANGLE + a1 - a2;
			} else {
				return a1 - a2;
			}
		} else {
			if (a1 - a2 > 180) {
				return -(ROUND_ANGLE + a2 - a1);
			}
			return a1 - a2;
		}
	}
}
