package com.ui.layout;

/** The cell's width weighted by its expandX; 0 without a cell or when it does not expand. */
final class ExpandValue extends Value {
	public float computeWidth() {
		return 0;
	}

	public float computeWidth(Cell cell) {
		// For example, expandX 2 on a 50-wide cell gives 100.
		return cell.expandX == null ? 0 : cell.expandX * cell.width;
	}
}
