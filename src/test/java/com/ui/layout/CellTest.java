/*
 * Cell's setDefaults, merge, clearValues, reset and space are tested on a fresh Cell, asserting
 * field by field which values are shared constants, which get copied and which survive. The
 * table's Toolkit records its call arguments in seen, so a test can look at what end() passed
 * along.
 */
package com.ui.layout;

import static org.junit.Assert.*;

import org.junit.Test;

public final class CellTest {
	private Object[] seen;
	/**
	 * setWidget overwrites seen on each call, so the assertion after end() reads the latest call,
	 * with the cell as its second entry.
	 */
	private final Table table = new Table(new Toolkit() {
		public void setWidget(Table t, Cell cell, Object widget) {
			seen = new Object[] {t, cell, widget};
		}
	});

	@Test
	public void setDefaultsUsesSharedValues() {
		Cell cell = new Cell();
		// debug is set first to show that setDefaults overwrites it back to null.
		cell.debug = true;
		cell.setDefaults();
		assertSame(Value.MIN_CONTENT, cell.padTopValue);
		assertSame(Value.FILL, cell.padRightValue);
		assertSame(Value.EXPAND, cell.fillValue);
		assertSame(Value.FIXED, cell.spaceTopValue);
		assertSame(Value.FIXED, cell.maxHeightValue);
		assertEquals(0f, cell.prefWidth, 0);
		assertEquals(1, (int) cell.colspan);
		assertEquals(0, (int) cell.expandY);
		assertEquals(1, (int) cell.zIndex);
		assertFalse(cell.isVisible());
		assertNull(cell.debug);
	}

	@Test
	public void mergeCopiesOnlySetFieldsLastWins() {
		Cell cell = new Cell();
		cell.setDefaults();
		// Merging null or an empty Cell leaves the defaults alone, with alignValue still AUTO and
		// zIndex still 1.
		cell.merge(null);
		cell.merge(new Cell());
		assertSame(Value.AUTO, cell.alignValue);
		assertEquals(1, (int) cell.zIndex);

		Cell a = new Cell().expand(), b = new Cell();
		a.zIndex = 2;
		b.zIndex = 3;
		b.round = true;
		// The merge order decides zIndex, so b's 3 beats a's 2. a's expandX of 1 survives because
		// b never sets it.
		cell.merge(a);
		cell.merge(b);
		assertEquals(3, (int) cell.zIndex);
		assertEquals(1, (int) cell.expandX);
		assertTrue(cell.round);
		assertSame(Value.PREF, cell.padLeftValue);
	}

	@Test
	public void clearValuesKeepsOwnerAndResetKeepsValues() {
		Cell cell = new Cell();
		cell.setDefaults();
		cell.actor = "actor";
		cell.cellIndex = 4;
		cell.clipped = true;
		cell.setBounds(1, 2, 30, 40);
		cell.setTable(table);
		// clearValues nulls the layout values only. Actor, index, clip flag, bounds and table all
		// stay.
		cell.clearValues();
		assertNull(cell.padTopValue);
		assertNull(cell.spaceLeftValue);
		assertNull(cell.prefHeight);
		assertNull(cell.zIndex);
		assertEquals("actor", cell.getActor());
		assertEquals(4, cell.cellIndex);
		assertTrue(cell.clipped);
		assertEquals(40, cell.getHeight(), 0);
		cell.end();
		assertSame(cell, seen[1]);

		// reset clears actor, clip and table, so end() throws, and it sets cellIndex to -1.
		// expandX from expand() and width 30 remain.
		cell.expand().reset();
		assertNull(cell.getActor());
		assertEquals(-1, cell.cellIndex);
		assertFalse(cell.clipped);
		assertEquals(1, (int) cell.expandX);
		assertEquals(30, cell.getWidth(), 0);
		try {
			cell.end();
			fail("table kept");
		} catch (NullPointerException expected) {
		}
	}

	@Test
	public void spaceSharesOneValueAndRefusesNegative() {
		Cell cell = new Cell();
		// A single shared value fills all four space fields. The rejected -1 throws and leaves 6
		// in place.
		cell.space(6);
		assertSame(cell.spaceTopValue, cell.spaceLeftValue);
		assertSame(cell.spaceTopValue, cell.spaceBottomValue);
		assertSame(cell.spaceTopValue, cell.spaceRightValue);
		assertEquals(6, cell.spaceRightValue.computeWidth(cell), 0);
		try {
			cell.space(-1);
			fail();
		} catch (IllegalArgumentException expected) {
		}
		assertEquals(6, cell.spaceTopValue.computeWidth(), 0);
	}
}
