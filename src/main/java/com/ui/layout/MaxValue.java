package com.ui.layout;

/** The cell's maximum width; 0 without a cell or a maximum. */
final class MaxValue extends Value {
	public float computeWidth() {
		return 0;
	}

	public float computeWidth(Cell cell) {
		// The cell's maxWidthValue must not be this same instance, or the call recurses forever.
		return cell.maxWidthValue == null ? 0 : cell.maxWidthValue.computeWidth(cell);
	}
}
