/*
 * Draws the bottom bar texture stretched across the full screen width, under the cell grid.
 */
package com.obvitor.studio.hider.dot.physics;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.obvitor.studio.hider.dot.data.Assets;
import com.obvitor.studio.hider.dot.game.MainGame;

/**
 * 
 *	背景演员，底部一个长条矩形，重画
 */
public final class BackgroundActor extends Actor {

	private static float bgWidth;
	public static float bgHeight;

	public BackgroundActor() {
		
		float cellWidth = (MainGame.screenWidth - 4f)/7f;
		bgWidth = MainGame.screenWidth;
		// Half the height left after nine cells, minus 4. For example, screenWidth 480 gives cells
		// of 68, and designHeight 800 gives (800-612)/2-4 = 90.
		bgHeight = ((MainGame.designHeight - cellWidth*9)/2) -4;
	}
	
	public final void draw (SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		
		batch.setColor(Color.WHITE);
		batch.draw(Assets.bottomBarRegion, 0, 0, bgWidth, bgHeight);
		
	}

}
