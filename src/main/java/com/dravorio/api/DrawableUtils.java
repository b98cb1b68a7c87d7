/*
 * Builds a solid rounded-rectangle drawable from a pixel radius and a color string such as
 * "#FF0000".
 */
package com.dravorio.api;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

final class DrawableUtils {
	static Drawable createDrawable(int radius, String color) {
		GradientDrawable d = new GradientDrawable();
		d.setCornerRadius(radius);
		// An unknown color string makes parseColor throw IllegalArgumentException.
		d.setColor(Color.parseColor(color));
		return d;
	}
}
