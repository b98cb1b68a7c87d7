/*
 * Splits a short tap on the button row into three bands, each screenWidth/3 wide. A press that
 * moves 20 units or more on either axis does nothing. Every accepted tap plays the button sound
 * before acting.
 */
package com.obvitor.studio.hider.dot.physics;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.obvitor.studio.hider.dot.data.Assets;
import com.obvitor.studio.hider.dot.game.MainGame;

//─────────────────────────────────────────────────────────────────────────────
// ResultTouchListener — touch dispatch for ResultPanel, screen split in thirds
//   Left   (x < btSize)    → show HelpPanel
//   Right  (x > btSize*2)  → showShareDialog()
//   Center                 → Board.reset() + setVisible(false)
//─────────────────────────────────────────────────────────────────────────────
final class ResultTouchListener extends ClickListener {
    final ResultPanel resultPanel;

    float downX;
    float downY;

     ResultTouchListener(ResultPanel resultPanel){
        this.resultPanel = resultPanel;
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
        if (Math.abs(dx) < 20 && Math.abs(dy) < 20) {
            // With screenWidth 720, btSize is 240. x 100 opens help, x 500 shares, and x 240
            // through 480 inclusive replays, because both bounds are strict.
            float btSize = MainGame.screenWidth / 3;
            Assets.playSound(Assets.btnSound);
            if(x < btSize){
                // This panel is not hidden here, so it is still visible once the help panel is
                // dismissed.
                resultPanel.helpPanel.setVisible(true);
            }else if(x > btSize*2){
                resultPanel.game.showShareDialog();
            }else{
                // Replay resets the board first, then hides this panel to return to the grid.
                resultPanel.board.reset();
                resultPanel.setVisible(false);
            }
        }
        super.touchUp(event, x, y, pointer, button);
    }
}
