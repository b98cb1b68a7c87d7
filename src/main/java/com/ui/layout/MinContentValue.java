package com.ui.layout;

/** The cell's minimum width; 0 without a cell or a minimum. */
final class MinContentValue extends Value {
	public float computeWidth() {
		return 0;
	}

	public float computeWidth(Cell cell) {
		// The cell's minWidthValue must not be this same instance, or the call recurses forever.
		return cell.minWidthValue == null ? 0 : cell.minWidthValue.computeWidth(cell);
	}
}
