/*
 * Hides the launcher help tip when the player taps on the launcher inside a band below the grid,
 * and persists a HELP_POSITION flag in the BB8 preferences.
 */
package com.obvitor.studio.hider.dot.physics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.obvitor.studio.hider.dot.data.GridUtils;
import com.obvitor.studio.hider.dot.game.MainGame;

final class HelpTouchListener extends ClickListener {
	final Board board;

	HelpTouchListener(Board board) {
		this.board = board;
	}

	public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
		//帮助信息估算的视图位置显示范围
		float endPos = (MainGame.designHeight - board.cellHeight*9)/2 -100;
		if (y < endPos+100 && y > endPos) {
			// 点击位置在发射器上
			float launcherX = GridUtils.gridToX(board.dotX);
			System.out.println("------------2 x="+x+",mBallLaunhcerX="+launcherX);
			if (x >= (launcherX - 105.5f) && x <= (launcherX + 105.5f)) {
				board.launcherTip.setVisible(false);
				board.onLauncherTipFinished();
				
				//写入参数到偏好文件
				Preferences prefs = Gdx.app.getPreferences("BB8");
				prefs.putBoolean("HELP_POSITION", true);
				prefs.flush();
			}
		}
		// Consumes the touch whether or not it hit the launcher.
		return true;
	}
}
