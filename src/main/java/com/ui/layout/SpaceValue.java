package com.ui.layout;

/** A fixed amount of space, the same for every cell. */
final class SpaceValue extends Value {
	private final float space;

	SpaceValue(float space) {
		this.space = space;
	}

	public float computeWidth() {
		return space;
	}

	/**
	 * The cell is ignored, so one instance gives every cell the same space.
	 */
	public float computeWidth(Cell cell) {
		return space;
	}
}
