package com.obvitor.studio.hider.dot.physics;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.obvitor.studio.hider.dot.data.Assets;
import com.obvitor.studio.hider.dot.game.MainGame;

// ---------------------------------------------------------------------------
// Full-screen tutorial overlay: a banner just above the grid and a hand image
// below the grid that slides left and right between x=100 and screenWidth-100.
// ---------------------------------------------------------------------------
public final class BouncingBanner extends Actor {
    private Color dimColor = Color.valueOf("000000"+"aa");

    public float bannerX,bannerY;
    public float handX,handY;
    public boolean movingRight;             // hand oscillates: moving right until x≥screenWidth-100, then left until x≤100
    public BouncingBanner(){
        // The grid is 7 cells wide and 9 tall, so (designHeight - 9*cellWidth)/2 is its bottom
        // edge.
        float cellWidth = MainGame.screenWidth / 7;
        // The 120px hand image ends 40px below the grid: screenWidth 700 and designHeight 1280 put
        // the grid bottom at 190 and handY at 30.
        handY = (MainGame.designHeight-(cellWidth * 9)) / 2 - 120 - 40;
        handX = MainGame.screenWidth / 2;
        movingRight = true;
        setVisible(false);
        setSize(MainGame.screenWidth,MainGame.designHeight);
        setPosition(0,0);
        bannerX = (MainGame.screenWidth - 400)  / 2;
        // With the same numbers the banner sits at 310, 120px above the grid bottom.
        bannerY = (MainGame.designHeight-(cellWidth * 9)) / 2 + 120;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if(movingRight) {
            handX += 4;                             // hand speed: 4px/frame rightward
            // Bounds are checked after the 4px step, so the hand may pass a bound by less than 4px
            // before turning.
            if(handX >= MainGame.screenWidth - 100) {
                movingRight = false;
            }
        }else {
            handX -= 4;                             // hand speed: 4px/frame leftward
            if(handX <= 100) movingRight = true;
        }
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        batch.setColor(dimColor);
        batch.draw(Assets.whiteBgRegion, 0, 0, MainGame.screenWidth, MainGame.designHeight);
        batch.setColor(Color.WHITE);
        batch.draw(Assets.tipsPositionRegion, bannerX, bannerY, 400,64);
        batch.draw(Assets.helpHandRegion, handX, handY, 120,120);
    }
}
