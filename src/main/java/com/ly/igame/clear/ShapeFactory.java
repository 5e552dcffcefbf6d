/*
 * Builds solid rounded-rectangle ShapeDrawables with all corners, only the top corners or only the
 * bottom corners rounded, filled with a colour parsed from a string.
 */
package com.ly.igame.clear;

import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;

public class ShapeFactory {

	protected static ShapeDrawable createRoundedAll(float roundRadius, String color) {

		// RoundRectShape takes eight values, an x and a y radius per corner, in the order
		// top-left, top-right, bottom-right, bottom-left.
		float[] outerR = new float[] { roundRadius, roundRadius, roundRadius,
				roundRadius, roundRadius, roundRadius, roundRadius, roundRadius };

		// Null inset and inner radii give a filled shape with no hole.
		ShapeDrawable drawable = new ShapeDrawable(new RoundRectShape(outerR,
				null, null));

		// Color.parseColor throws IllegalArgumentException for a colour string it cannot parse.
		drawable.getPaint().setColor(Color.parseColor(color));

		return drawable;
	}

	protected static ShapeDrawable createRoundedTop(float roundRadius,
			String color) {

		// Only the first four values are non-zero, rounding top-left and top-right.
		float[] outerR = new float[] { roundRadius, roundRadius, roundRadius,
				roundRadius, 0, 0, 0, 0 };

		ShapeDrawable drawable = new ShapeDrawable(new RoundRectShape(outerR,
				null, null));

		drawable.getPaint().setColor(Color.parseColor(color));

		return drawable;
	}

	protected static ShapeDrawable createRoundedBottom(float roundRadius,
			String color) {

		// Only the last four values are non-zero, rounding bottom-right and bottom-left.
		float[] outerR = new float[] { 0, 0, 0, 0, roundRadius, roundRadius,
				roundRadius, roundRadius };

		ShapeDrawable drawable = new ShapeDrawable(new RoundRectShape(outerR,
				null, null));

		drawable.getPaint().setColor(Color.parseColor(color));

		return drawable;
	}

}
