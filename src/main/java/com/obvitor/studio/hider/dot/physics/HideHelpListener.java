package com.obvitor.studio.hider.dot.physics;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class HideHelpListener extends ClickListener {
	final Board board;

	HideHelpListener(Board board) {
		this.board = board;
	}

	
	/**
	 *	隐藏帮助提示
	 */
	public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
		
		// launchTip is read without a null check and must be set here.
		board.launchTip.setVisible(false);
		board.onLaunchTipFinished();
		
		// This always returns true, so the touch is consumed.
		return true;
	}
	
}
