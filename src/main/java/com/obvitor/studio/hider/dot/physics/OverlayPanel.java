package com.obvitor.studio.hider.dot.physics;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.obvitor.studio.hider.dot.data.Assets;
import com.obvitor.studio.hider.dot.game.MainGame;

// ---------------------------------------------------------------------------
// Full-screen overlay with a 400px high band across the middle of the screen
// holding two images side by side. The actor itself covers only that band.
// Tapping the left half opens the ResultPanel, tapping the right half asks the
// Board to buy a continuation (see OverlayTouchListener).
// ---------------------------------------------------------------------------
public final class OverlayPanel extends Actor {

    /**
     * Color.valueOf reads RRGGBBAA hex; the appended pair is the alpha.
     */
    private Color dimColor = Color.valueOf("000000"+"aa");
    private Color panelColor = Color.valueOf("3591bc"+"88");

    // Sizes of the two images drawn in the band.
    private static float firstWidth;
    private static float firstHeight;
    private static float secondWidth;
    private static float secondHeight;
    private float firstX;
    private float firstY;
    private float secondX;
    private float secondY;
    Board board;
    ResultPanel resultPanel;

    public OverlayPanel(Board board,ResultPanel resultPanel){
        this.board = board;
        this.resultPanel = resultPanel;
        firstWidth = MainGame.screenWidth * 2 / 5;
        // Keeps the 550:337 aspect: a 500px screen gives a 200 by about 122.5 image.
        firstHeight = firstWidth * 337 / 550;
        secondWidth = firstWidth;
        secondHeight = secondWidth * 471 / 536;
        firstX = firstWidth / 10;
        firstY = (MainGame.designHeight - firstHeight) / 2;
        // Each image sits at the same offset in its half, matching the tap split at screenWidth/2.
        secondX = firstX + MainGame.screenWidth /2;
        secondY = (MainGame.designHeight - secondHeight) / 2;
        // Bounds cover only the 400px band, so taps outside it never reach the listener although
        // the dim covers the screen.
        setPosition(0,(MainGame.designHeight - 400)/2);
        setSize(MainGame.screenWidth,400);
        addListener(new OverlayTouchListener(this));
        setVisible(false);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        batch.setColor(dimColor);
        // Absolute coordinates, ignoring the actor's position, so the dim fills the whole design
        // area.
        batch.draw(Assets.whiteBgRegion, 0, 0, MainGame.screenWidth, MainGame.designHeight);
        batch.setColor(panelColor);
        batch.draw(Assets.whiteBgRegion, 0, (MainGame.designHeight - 400)/2, MainGame.screenWidth, 400);
        batch.setColor(Color.WHITE);
        batch.draw(Assets.endgameButtonRegion, firstX, firstY, firstWidth, firstHeight);
        batch.draw(Assets.continueButtonRegion, secondX, secondY, secondWidth, secondHeight);
    }
}
