package com.obvitor.studio.hider.dot.physics;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.obvitor.studio.hider.dot.data.Assets;
import com.obvitor.studio.hider.dot.game.MainGame;

// ---------------------------------------------------------------------------
// HelpPanel displays the help image centered on the screen as a full-screen
// overlay with a dimming background. Tapping anywhere hides it.
// ---------------------------------------------------------------------------
public final class HelpPanel extends Actor {
    private Color dimColor = Color.valueOf("000000"+"aa");
    private float panelX,panelY;
    private static float panelWidth;
    private static float panelHeight;   // keeps the 1035:1800 aspect ratio
    public HelpPanel(){
        panelWidth = MainGame.screenWidth * 4 / 5;
        // A 500px screen gives 400 wide, about 695.7 high.
        panelHeight = panelWidth * 1800 / 1035;
        // screenWidth/10 is half the remaining fifth, which centres the image.
        panelX = MainGame.screenWidth / 10;
        // Goes negative when the image is taller than designHeight, which then overflows top and
        // bottom equally.
        panelY = (MainGame.designHeight - panelHeight) / 2;
        setVisible(false);
        setPosition(0,0);
        // Full-screen bounds so a tap anywhere reaches HelpPanelTouchListener.
        setSize(MainGame.screenWidth,MainGame.designHeight);
        addListener(new HelpPanelTouchListener(this));
    }
    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        batch.setColor(dimColor);
        batch.draw(Assets.whiteBgRegion, 0, 0, MainGame.screenWidth, MainGame.designHeight);
        batch.setColor(Color.WHITE);
        batch.draw(Assets.tutorialRegion, panelX, panelY, panelWidth, panelHeight);
    }
}
