package com.obvitor.studio.hider.dot.physics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont.TextBounds;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.obvitor.studio.hider.dot.data.Assets;
import com.obvitor.studio.hider.dot.game.MainGame;

// ---------------------------------------------------------------------------
// ScoreBoard draws the bar above the grid: the current ball count centred,
// the best score after a "TOP" label on the left, the coin count under it,
// and a 73×65 button at the top right. The actor covers only that button;
// tapping it opens the ResultPanel.
// The best score is loaded from the "BB8" preferences.
// ---------------------------------------------------------------------------
public final class ScoreBoard extends Actor {
    /**
     * Static: loaded by the constructor, raised by act(); nothing here writes it back to
     * preferences.
     */
    public static int bestScore;
    private float pageTop,pageBottom;
    private float labelSize;
    private float boxY;
    private Color textColor = Color.valueOf("956134"+"ff");
    ResultPanel resultPanel;

    public ScoreBoard(ResultPanel resultPanel){
        this.resultPanel = resultPanel;
        pageTop = MainGame.designHeight / 2 + MainGame.screenWidth / 7 * 4.7f - 100;
        pageBottom = (MainGame.designHeight - MainGame.screenWidth / 7 * 9) / 2 - 20;
        Preferences preferences = Gdx.app.getPreferences("BB8");
        bestScore = preferences.getInteger("BEST_SCORE", 0);
        labelSize = 55;
        float gridSize = (MainGame.screenWidth - 4) / 7;
        boxY = (MainGame.designHeight - gridSize * 9) / 2;
        // 40*7/20 is 14 in int arithmetic. designHeight minus the grid bottom is the grid top:
        // screenWidth 704 and designHeight 1280 give 1090 + 14 = 1104.
        boxY = (MainGame.designHeight - boxY) + 40 * 7 / 20;
        setPosition(MainGame.screenWidth - 34 - 73, boxY);
        // The hit area is 73 high though the button draws 65, so it reaches 8px above the image.
        setSize(73, 73);
        addListener(new ScoreBoardTouchListener(this));
    }

    @Override
    public void act(float delta) {
        // Only ever raised, so it tracks the highest ball count seen.
        if(bestScore < Board.ballCount) bestScore = Board.ballCount;
        super.act(delta);
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {

        String tempText = "" + Board.ballCount;
        // setScale changes the shared font; each text block sets its own scale, and 0.6 is left
        // set on return.
        Assets.squareFont.setScale(0.8f);
        TextBounds tempBounds = Assets.squareFont.getBounds(tempText);
        Assets.squareFont.setColor(Color.WHITE);
        // BitmapFont draws from the top of the text, so adding the height puts its bottom at boxY
        // + 16.
        Assets.squareFont.draw(batch, tempText, (MainGame.screenWidth - tempBounds.width) / 2, boxY + tempBounds.height + 16);    // ball count, centred

        batch.setColor(textColor);
        Assets.squareFont.setColor(textColor);
        Assets.squareFont.setScale(0.6f);

        TextBounds tempBounds2 = Assets.squareFont.getBounds("TOP");
        float topTextStartX = 34 + tempBounds2.width + 4;
        Assets.squareFont.draw(batch, "TOP", 34, boxY + tempBounds2.height);  // TOP label at top-left, score value to its right

        tempText = "" + bestScore;
        tempBounds = Assets.squareFont.getBounds(tempText);
        Assets.squareFont.draw(batch, tempText, topTextStartX, boxY + tempBounds.height);   // top score value next to TOP
        batch.draw(Assets.homeRegion, MainGame.screenWidth - 34 - 73, boxY, 73, 65 );
        batch.setColor(Color.WHITE);
        batch.draw(Assets.itemCoinRegion, 34, boxY + 45, 45, 45);    // coin icon, left side
        tempText = "" + Board.coins;
        tempBounds = Assets.squareFont.getBounds(tempText);
        Assets.squareFont.draw(batch, tempText, 34 + 45 + 4, boxY + tempBounds.height + 45 + 6);    // coin count to the right of the coin icon

        super.draw(batch,parentAlpha);
    }
}
