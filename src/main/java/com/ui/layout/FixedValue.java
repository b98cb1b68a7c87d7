package com.ui.layout;

/** The cell's fixed width, as set by its bounds; 0 without a cell. */
final class FixedValue extends Value {
	public float computeWidth() {
		return 0;
	}

	public float computeWidth(Cell cell) {
		// Pads are not subtracted, unlike FillValue.
		return cell.width;
	}
}
