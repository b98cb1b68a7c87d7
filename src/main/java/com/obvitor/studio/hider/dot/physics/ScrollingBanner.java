/*
 * Animates a tutorial overlay. Each act call moves the hand 4 units left and 4 down. Draw paints a
 * translucent black fill, then the launch tip banner and the hand on top. The hand's start and
 * reset points are fixed numbers, not scaled to the screen.
 */
package com.obvitor.studio.hider.dot.physics;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.obvitor.studio.hider.dot.data.Assets;
import com.obvitor.studio.hider.dot.game.MainGame;

// ---------------------------------------------------------------------------
// Full-screen tutorial overlay: a banner in the middle of the screen and a
// hand image that moves diagonally down-left from (500,500) and restarts
// once it passes x=200.
// ---------------------------------------------------------------------------
public final class ScrollingBanner extends Actor {
    private Color dimColor = Color.valueOf("000000"+"aa");
    public float bannerX,bannerY;
    public float handX,handY;
    public ScrollingBanner(){
        handX = 500;
        handY = 500;
        setVisible(false);
        setSize(MainGame.screenWidth,MainGame.designHeight);
        setPosition(0,0);
        // Draw uses a fixed 400 by 64 size, matching the 400 used here to centre it.
        bannerX = (MainGame.screenWidth - 400) / 2;  // centered horizontally
        bannerY = MainGame.designHeight / 2;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Steps are per call and not scaled by delta, so speed follows the frame rate.
        handX -= 4;
        handY -= 4;
        // From 500, the hand reaches 200 after 75 calls and is still drawn there. The 76th call
        // gives 196 and snaps both coordinates back to 500.
        if(handX < 200) {
            handX = 500;
            handY = 500;   
        }
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        batch.setColor(dimColor);
        batch.draw(Assets.whiteBgRegion, 0, 0, MainGame.screenWidth, MainGame.designHeight);
        // Reset to opaque white so the images draw without the dim tint.
        batch.setColor(Color.WHITE);
        batch.draw(Assets.tipsLaunchRegion, bannerX, bannerY, 400,64);
        batch.draw(Assets.helpHandRegion, handX, handY, 120,120);
    }
}
