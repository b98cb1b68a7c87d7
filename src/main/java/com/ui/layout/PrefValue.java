package com.ui.layout;

/** The cell's preferred width; 0 without a cell or a preference. */
final class PrefValue extends Value {
	public float computeWidth() {
		return 0;
	}

	/**
	 * The preference is read on every call, so a later change to prefWidth shows up.
	 */
	public float computeWidth(Cell cell) {
		// prefWidth is boxed, and null means no preference; unboxing null would throw.
		return cell.prefWidth == null ? 0 : cell.prefWidth;
	}
}
