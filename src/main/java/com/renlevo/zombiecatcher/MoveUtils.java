/*
 * Provides collision helpers for views placed in a RelativeLayout by their margins: they derive
 * edges and centres from LayoutParams and report a hit when two centres are close on both axes.
 */
package com.renlevo.zombiecatcher;

import android.widget.RelativeLayout.LayoutParams;

public class MoveUtils {
	public static int getBottom(LayoutParams params) {
		return (params.topMargin + params.height);
	}
	public static int getVertCenter(LayoutParams params) {
		return (params.topMargin + params.height / 2);
	}
	public static int getHorizCenter(LayoutParams params) {
		return (params.leftMargin + params.width / 2);
	}
	public static boolean isStrike(LayoutParams p1, LayoutParams p2
	) {
	// By default, p2's half-width is the horizontal range and p1's half-height the vertical one.
	// For example, with p2 80 wide, centres up to 40 apart horizontally still count.
	return isStrike(p1, p2, p2.width / 2, p1.height / 2);
	}
	public static boolean isStrike(LayoutParams p1, LayoutParams p2,
	int horiz_range, int vert_range) {
	// Both axes must pass, and a distance exactly equal to the range counts as a hit.
	return vert_range >= Math.abs(getVertCenter(p1) - getVertCenter(p2))
	&& horiz_range >= Math.abs(getHorizCenter(p1) - getHorizCenter(p2));
	}
}
