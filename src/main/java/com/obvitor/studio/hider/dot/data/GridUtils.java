package com.obvitor.studio.hider.dot.data;

import com.obvitor.studio.hider.dot.game.MainGame;

public final class GridUtils {
	
	public static float gridToX(float col) {
		return MainGame.screenWidth / 2 + 100 * col;
	}

	public static Position createPosition(float col, float row, float width) {
		Position pos = new Position();

		pos.posX = MainGame.screenWidth / 2 + col * 100 - width;
		pos.posY = MainGame.designHeight / 2 + row * 100 - width;
		
		return pos;
	}

}
