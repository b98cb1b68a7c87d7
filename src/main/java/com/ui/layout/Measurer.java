package com.ui.layout;

/** Turns computed sizes into the caller's units. The library's caller sets instance. */
public abstract class Measurer {
	/**
	 * Starts null and must be set before any size is converted.
	 */
	public static Measurer instance;

	public abstract float width(float value);

	public abstract float height(float value);
}
