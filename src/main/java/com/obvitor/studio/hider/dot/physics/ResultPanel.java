package com.obvitor.studio.hider.dot.physics;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.obvitor.studio.hider.dot.data.Assets;
import com.obvitor.studio.hider.dot.game.MainGame;

// ---------------------------------------------------------------------------
// ResultPanel shows a square panel image over a full-screen fill, with a
// replay button centred below it, a help button to its left and a share
// button to its right. The actor itself only covers the button row.
// ---------------------------------------------------------------------------
public final class ResultPanel extends Actor {
    private Color tint = Color.valueOf("ffffff"+"ff");
    private float panelX,panelY;
    /**
     * These sizes are static, so every ResultPanel shares the ones set by the last constructor.
     */
    private static float panelWidth;
    private static float panelHeight;
    private static float buttonWidth;
    private static float buttonHeight;  // keeps the 386:193 aspect ratio
    private float buttonX;              // button left edge (centred: (screenWidth-buttonWidth)/2)
    private float buttonY;              // designHeight/4, shared by all three buttons

    private float panelStartX,panelTopY;
    Board board;
    MainGame game;
    HelpPanel helpPanel;

    public ResultPanel(Board board,MainGame game,HelpPanel helpPanel){
        this.helpPanel = helpPanel;
        this.board = board;
        this.game = game;
        panelWidth = MainGame.screenWidth * 4 / 5;
        panelHeight = panelWidth;
        buttonWidth = MainGame.screenWidth / 3;
        // 193/386 is exactly one half, so buttons are half as high as wide.
        buttonHeight = buttonWidth * 193 / 386;
        panelX = (MainGame.screenWidth - panelWidth) / 2;
        // The square panel is centred horizontally and raised 100px above the vertical centre.
        panelY = (MainGame.designHeight - panelHeight) /2 + 100;
        // buttonWidth is screenWidth/3, so the replay button fills the middle third exactly;
        // ResultTouchListener splits taps on the same thirds.
        buttonX = (MainGame.screenWidth - buttonWidth) / 2;
        buttonY = MainGame.designHeight / 4 ;
        panelStartX = panelX;
        panelTopY = panelY + panelHeight;
        setVisible(false);
        // The bounds span only the button row, full width, so taps on the panel image never reach
        // the listener.
        setPosition(0,buttonY);
        setSize(MainGame.screenWidth,buttonHeight);
        addListener(new ResultTouchListener(this));
    }

    public void show(){
        Assets.playSound(Assets.homeVoiceSound);
        setVisible(true);
    }
    @Override
    public void act(float delta) {
        super.act(delta);
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        // Full-screen opaque white fill behind the panel
        super.draw(batch, parentAlpha);
        batch.setColor(tint);
        batch.draw(Assets.whiteBgRegion, 0, 0, MainGame.screenWidth, MainGame.designHeight);
        batch.setColor(Color.WHITE);
        batch.draw(Assets.openingRegion, panelX, panelY, panelWidth, panelHeight);
        batch.draw(Assets.startButtonRegion, buttonX, buttonY, buttonWidth, buttonHeight);
        // Help is a buttonHeight square with a half-buttonHeight gap; a 600px screen gives replay
        // at 200 and help from 50 to 150.
        batch.draw(Assets.questionRegion, buttonX - buttonHeight -  buttonHeight / 2, buttonY, buttonHeight, buttonHeight);  // left of the replay button
        TextureRegion shareRegion = Assets.linkButtonRegion;
        batch.draw(shareRegion, buttonX + buttonWidth + buttonHeight / 2, buttonY, buttonHeight, buttonHeight);  // right of the replay button
    }
}
