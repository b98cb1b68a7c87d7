/*
 * Turns touches into launcher moves, aiming and firing. touchDown picks launcher drag or aiming
 * from the touch's y. touchDragged then moves the launcher or updates aimAngle, helpLineScale and
 * powering. touchUp fires a LaunchThread when aimPower is 1.
 */
package com.obvitor.studio.hider.dot.physics;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.obvitor.studio.hider.dot.data.Assets;
import com.obvitor.studio.hider.dot.data.GridUtils;
import com.obvitor.studio.hider.dot.game.MainGame;

final class LauncherListener extends ClickListener {
	final Board board;
	float startX, startY;
	boolean onLauncher;

	LauncherListener(Board board) {
		this.board = board;
	}

	
	/** 移动发射器或开始瞄准 */
	public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
	
		// onBoardTouched runs even when the touch is rejected below.
		board.onBoardTouched();
		
		//禁止在上移过程发射
		if (board.pendingShift || board.launching) return false;
		System.out.println("------------1");
		
		// 点击位置在发射区
		if (y < 100f) {
			//移动发射器
			float launcherX = GridUtils.gridToX(board.dotX);
			System.out.println("------------2 x="+x+",mBallLaunhcerX="+launcherX);
			// Only touches within 105.5 of the launcher's centre grab it. Returning false means
			// this listener gets no drag or up events for that touch.
			if (x < (launcherX - 105.5f) || x > (launcherX + 105.5f)) {
				System.out.println("------------3");
				return false;
			}
			
			onLauncher = true;
			startX = x;
			startY = y;
			
			System.out.println("-----------------13");
		} else {
			//透出方向线
			onLauncher = false;
			System.out.println("touchDown");
			startX = x;
			startY = y;
		}
		
		return true;
	}

	public void touchDragged (InputEvent event, float x, float y, int pointer) {
		if (onLauncher) {
			//在发射区，移动发射器
			board.dotX += (x-startX)/100f;
			// Clamps dotX to [rangeX, -rangeX]. With screenWidth 480, rangeX = (105.5-240)/100 =
			// -1.345.
			float rangeX = (105.5f-MainGame.screenWidth/2f) / 100f;
			if (board.dotX > -rangeX) board.dotX = -rangeX;
			if (board.dotX < rangeX) board.dotX = rangeX;
			board.onLauncherChanged();

			startX = x;
		} else {
			if (y > startY) {
				//下拉是隐藏方向线
				if (board.aimPower == 1f) {
					board.powering = false;
					board.onPowerReleased();
				}
			} else {
				//上拉瞄准
				if (board.aimPower == 0f) {
					if (Math.sqrt((startX - x) * (startX - x) + (startY - y) * (startY - y)) > 10) {
						board.powering = true;
						board.onPowerCharged();
					}
				}
				
				// atan yields (-90, 90), and positive results drop by 180. An upward drag to the
				// left (dx -10, dy -10) gives -135, and one to the right (dx 10, dy -10) gives
				// -45.
				float angle = (float) Math.toDegrees(Math.atan((y - startY)/(x - startX)));
				if (angle > 0f) angle -=180;
				// -0f equals 0f, so a drag with no vertical change is ignored.
				if (angle == -0f) return;
				if (angle >= -170 && angle <= -10) {
					if (Math.abs(board.aimAngle - angle) < 90) {
						// A drag 300 units up gives 300*2/400 = 1.5. The result is capped at 2.4
						// and floored at 0.
						float power = ((startY - y) * 2f) / 400f;
						board.helpLineScale = power > 2.4f ? 2.4f : power; if (board.helpLineScale < 0f) board.helpLineScale = 0f;					
					}
					board.aimAngle = angle;
				}
				
				super.touchDragged(event, x, y, pointer);
			}
		}
	}

	public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
		if (onLauncher) {
			// 刷新按钮可见
			if(board.launchTip!=null){
				board.launchTip.setVisible(true);
			}
		} else {
			if (!board.pendingShift) {
				if (board.aimPower == 1f) {
					// LaunchThread reads aimAngle in its constructor, so an out-of-range angle is
					// set to -10 first.
					if (!(board.aimAngle >= -170 && board.aimAngle <= -10)) {
						board.aimAngle = -10;
					}
					
					Assets.playSound(Assets.launchSound);
					LaunchThread launchThread = new LaunchThread(board);
					launchThread.start();
				}
			}
			
			board.helpLineScale = 0f;
			if (board.aimPower > 0f) { 
				board.powering = false;
				board.onPowerReleased();
			} else {
				board.onPowerCharged();
			}
			super.touchUp(event, x, y, pointer, button);
		}
	}
}
