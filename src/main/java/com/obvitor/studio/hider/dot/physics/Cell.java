package com.obvitor.studio.hider.dot.physics;

import com.badlogic.gdx.physics.box2d.Body;

/**
 * A grid cell of the Board; type 1 brick, 2 wedge, 3 add-ball, 4 the cursor, 5 spread, 6 column,
 * 7 row, 8 coin. Its fixture carries it as user data.
 */
public final class Cell {
	public float x, y;
	public float renderX, renderY;
	public Body body;
	/**
	 * type takes the codes 1 to 8 listed above.
	 */
	public int count, type, orientation;
	public boolean hit, highlight;
}
