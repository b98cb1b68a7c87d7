/*
 * Converts grid units to pixels at 100 pixels per unit, measured from the centre of the design
 * area. createPosition also subtracts halfSize, so it returns the lower-left corner of an object
 * centred on that point.
 */
package com.obvitor.studio.hider.dot.data;

import com.obvitor.studio.hider.dot.game.MainGame;

public final class GridUtils {
	
	public static float gridToX(float worldX) {
		return MainGame.screenWidth / 2 + 100 * worldX;
	}

	public static Position createPosition(float worldX, float worldY, float halfSize) {
		Position pos = new Position();

		pos.posX = MainGame.screenWidth / 2 + worldX * 100 - halfSize;
		pos.posY = MainGame.designHeight / 2 + worldY * 100 - halfSize;
		
		return pos;
	}

}
