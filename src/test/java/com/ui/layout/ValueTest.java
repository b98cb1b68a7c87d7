/*
 * Value kinds and SpaceValue are tested with widths and heights run through a Measurer that
 * doubles widths and triples heights. The cell is 100 wide and 50 high.
 */
package com.ui.layout;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

public final class ValueTest {
	private final Cell cell = new Cell();

	@Before
	public void measureTwiceWideThriceHigh() {
		// Measurer.instance is static, so the replacement is reinstalled before each test and
		// stays in place afterwards.
		Measurer.instance = new Measurer() {
			public float width(float value) {
				return value * 2;
			}

			public float height(float value) {
				return value * 3;
			}
		};
		cell.setBounds(0, 0, 100, 50);
	}

	@Test
	public void spaceHasASizeWithOrWithoutACell() {
		// 7 doubled gives 14 wide and 7 tripled gives 21 high, whether or not a cell is passed.
		assertEquals(14, new SpaceValue(7).widthOf(cell), 0);
		assertEquals(21, new SpaceValue(7).heightOf(), 0);
		assertEquals(21, new SpaceValue(7).heightOf(cell), 0);
	}

	@Test
	public void boundsKindsReadTheCellWidth() {
		cell.padLeft = 5;
		cell.padRight = 15;
		// FIXED gives 100×2 = 200 and FILL gives (100−5−15)×2 = 160. EXPAND gives 0 until the cell
		// is expanded.
		assertEquals(200, Value.FIXED.widthOf(cell), 0);
		assertEquals(160, Value.FILL.widthOf(cell), 0);
		assertEquals(0, Value.EXPAND.widthOf(cell), 0);
		assertEquals(200, Value.EXPAND.widthOf(cell.expand()), 0);
		assertEquals(200, Value.AUTO.widthOf(cell), 0);
	}

	@Test
	public void valueKindsReadTheCellValues() {
		assertEquals(0, Value.PREF.widthOf(cell), 0);
		assertEquals(0, Value.MIN_CONTENT.widthOf(cell), 0);
		assertEquals(0, Value.MAX.widthOf(cell), 0);
		// PREF and AUTO read 2 only after scale(). MIN_CONTENT gives 4×2 = 8.
		cell.scale();
		cell.minWidthValue = new SpaceValue(4);
		cell.maxWidthValue = Value.FIXED;
		assertEquals(2, Value.PREF.widthOf(cell), 0);
		assertEquals(2, Value.AUTO.widthOf(cell), 0);
		assertEquals(8, Value.MIN_CONTENT.widthOf(cell), 0);
		assertEquals(200, Value.MAX.widthOf(cell), 0);
	}
}
