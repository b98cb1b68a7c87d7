/*
 * Opens the ResultPanel when the 73-unit home button is tapped. A release within 20 units of the
 * press counts as a tap.
 */
package com.obvitor.studio.hider.dot.physics;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.obvitor.studio.hider.dot.data.Assets;

final class ScoreBoardTouchListener extends ClickListener {
    final ScoreBoard scoreBoard;

    /**
     * Press position in button-local coordinates.
     */
    float downX;
    float downY;

     ScoreBoardTouchListener(ScoreBoard scoreBoard){
        this.scoreBoard = scoreBoard;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        downX = x;
        downY = y;
        // True so this pointer's release reaches touchUp.
        return true;
    }

    @Override
    public void touchDragged(InputEvent event, float x, float y, int pointer) {
        super.touchDragged(event, x, y, pointer);
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        float dx = x - downX;
        float dy = y - downY;
        if(Math.abs(dx) < 20 && Math.abs(dy) < 20) {
            // While the panel is already up, this skips both the sound and show(), so repeated
            // taps don't replay the home voice.
            if(!scoreBoard.resultPanel.isVisible()) {
                Assets.playSound(Assets.btnSound);
                scoreBoard.resultPanel.show();
            }
        }
        super.touchUp(event, x, y, pointer, button);
    }
}
