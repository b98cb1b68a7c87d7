/*
 * Mutable pixel coordinates that GridUtils.createPosition returns.
 */
package com.obvitor.studio.hider.dot.data;

public final class Position {
	public float posX, posY;
}
