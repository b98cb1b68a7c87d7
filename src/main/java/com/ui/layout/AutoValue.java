package com.ui.layout;

/** The cell's preferred width when it has one, else its width; 0 without a cell. */
final class AutoValue extends Value {
	public float computeWidth() {
		return 0;
	}

	public float computeWidth(Cell cell) {
		// A null prefWidth falls back to width.
		return cell.prefWidth != null ? cell.prefWidth : cell.width;
	}
}
