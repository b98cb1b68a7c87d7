/*
 * Tells a tap from a drag by comparing the touch-down and touch-up positions. A release within 20
 * units of the press on both axes hides the HelpPanel.
 */
package com.obvitor.studio.hider.dot.physics;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

// Touch handler for HelpPanel: a tap anywhere hides the panel.
final class HelpPanelTouchListener extends ClickListener {
    final HelpPanel helpPanel;

    /**
     * Press position in the panel's local coordinates, read back in touchUp.
     */
    float downX;
    float downY;

     HelpPanelTouchListener(HelpPanel helpPanel){
        this.helpPanel = helpPanel;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        downX = x;
        downY = y;

        // Returning true routes this pointer's drag and release events here, so touchUp fires.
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
        //如果没有很大的移动,就认为是点击事件
        if(Math.abs(dx) < 20 && Math.abs(dy) < 20){
            // Down at (100,100) and up at (115,90) gives dx 15 and dy -10, so the panel hides.
            helpPanel.setVisible(false);
        }
        super.touchUp(event, x, y, pointer, button);
    }
}
