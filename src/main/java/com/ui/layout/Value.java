/*
 * Abstract size value with shared static instances. Subclasses compute a raw value on its own or
 * for a cell. widthOf and heightOf pass the computeWidth result through Measurer.instance's width
 * or height conversion.
 */
package com.ui.layout;

/**
 * A size value, computed on its own or relative to a cell.
 */
public abstract class Value {
	public static final Value FIXED = new FixedValue();
	public static Value MIN_CONTENT = new MinContentValue();
	public static Value PREF = new PrefValue();
	public static Value MAX = new MaxValue();
	public static Value FILL = new FillValue();
	public static Value EXPAND = new ExpandValue();
	public static Value AUTO = new AutoValue();
	
	public abstract float computeWidth();
	public abstract float computeWidth(Cell cell);

	public final float widthOf () {
		return Measurer.instance.width(computeWidth());
	}

	public final float widthOf (Cell cell) {
		return Measurer.instance.width(computeWidth(cell));
	}

	public final float heightOf () {
		return Measurer.instance.height(computeWidth());
	}

	public final float heightOf (Cell cell) {
		return Measurer.instance.height(computeWidth(cell));
	}
}
