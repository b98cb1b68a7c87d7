package com.ui.layout;

/** The caller's widget toolkit, reached through the table owning a cell. */
public interface Toolkit {
	/**
	 * It takes the owning table as well as the cell, so one toolkit can tell apart calls from
	 * several tables.
	 */
	void setWidget(Table table, Cell cell, Object widget);
}
