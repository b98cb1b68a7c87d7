/*
 * Turns a short tap on the overlay band into one of two actions, chosen by horizontal position. A
 * press that moves 20 units or more is ignored. The button sound plays for every accepted tap,
 * before the side is chosen.
 */
package com.obvitor.studio.hider.dot.physics;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.obvitor.studio.hider.dot.data.Assets;
import com.obvitor.studio.hider.dot.game.MainGame;

// ---------------------------------------------------------------------------
// Touch dispatch for OverlayPanel.
// Left half (x < screenWidth/2)  → hide overlay + show the ResultPanel.
// Right half (x >= screenWidth/2) → hide overlay if Board.buyClearRows() succeeds.
// ---------------------------------------------------------------------------
final class OverlayTouchListener extends ClickListener {
    final OverlayPanel overlay;

    /**
     * Press position in band-local coordinates. The band starts at x 0, so x also equals screen x.
     */
    float downX;
    float downY;

     OverlayTouchListener(OverlayPanel overlay) {
        this.overlay = overlay;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        downX = x;
        downY = y;
        // True keeps this pointer's later events routed here.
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
        if(Math.abs(dx) < 20 && Math.abs(dy) < 20){
            Assets.playSound(Assets.btnSound);
            // With screenWidth 720, x 359 goes left and x 360 goes right.
            if(x < MainGame.screenWidth/2){
                overlay.setVisible(false);
                overlay.resultPanel.show();
            }else{
                // When buyClearRows returns false the overlay stays up, so the player can still
                // pick either side.
                if(overlay.board.buyClearRows()) overlay.setVisible(false);
            }
        }
        super.touchUp(event, x, y, pointer, button);
    }
}
