package com.ui.layout;

/** The width that fills the cell inside its left and right pads; 0 without a cell. */
final class FillValue extends Value {
	public float computeWidth() {
		return 0;
	}

	public float computeWidth(Cell cell) {
		// For example, width 100 with pads 10 and 5 gives 85. It goes negative when the pads
		// exceed the width.
		return cell.width - cell.padLeft - cell.padRight;
	}
}
