package com.ui.layout;

/** The owner of cells, with the toolkit that places their widgets. */
public final class Table {
	/**
	 * Final, so every cell of this table reaches the same toolkit.
	 */
	final Toolkit toolkit;

	public Table(Toolkit toolkit) {
		this.toolkit = toolkit;
	}
}
