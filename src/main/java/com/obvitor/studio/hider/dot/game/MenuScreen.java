/*
 * Builds the game's only stage on a zero-gravity physics world and draws it each frame with a fire
 * effect on top. The constructor links the board to its score board and game-over overlay, and,
 * until the help position flag is stored, to the two tip banners. render advances the physics and
 * the actors while holding the board's lock, which another thread also takes, then draws outside
 * it.
 */
package com.obvitor.studio.hider.dot.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.obvitor.studio.hider.dot.data.Assets;
import com.obvitor.studio.hider.dot.physics.BackgroundActor;
import com.obvitor.studio.hider.dot.physics.Board;
import com.obvitor.studio.hider.dot.physics.BouncingBanner;
import com.obvitor.studio.hider.dot.physics.BoundaryWalls;
import com.obvitor.studio.hider.dot.physics.HelpPanel;
import com.obvitor.studio.hider.dot.physics.OverlayPanel;
import com.obvitor.studio.hider.dot.physics.ResultPanel;
import com.obvitor.studio.hider.dot.physics.ScoreBoard;
import com.obvitor.studio.hider.dot.physics.ScrollingBanner;

public final class MenuScreen implements Screen {
    private Stage stage;
    private World world;
    private Board board;

    public MenuScreen(MainGame game) {
        // The stage is sized to the screen width and the design height, with aspect ratio kept.
        stage = new Stage(MainGame.screenWidth, MainGame.designHeight, true);
        // no gravity: the dots fly straight and bounce
        world = new World(new Vector2(0, 0), true);
        board = new Board(world, game);
        // The panels are built before they are linked, since ResultPanel needs the board, the game
        // and the help panel.
        HelpPanel helpPanel = new HelpPanel();
        ResultPanel resultPanel = new ResultPanel(board, game, helpPanel);
        ScoreBoard scoreBoard = new ScoreBoard(resultPanel);
        OverlayPanel overlayPanel = new OverlayPanel(board, resultPanel);
        BouncingBanner launcherTip = new BouncingBanner();
        ScrollingBanner launchTip = new ScrollingBanner();
        board.setScoreBoard(scoreBoard);
        board.setGameOverPanel(overlayPanel);
        // the tips show until HelpTouchListener has stored HELP_POSITION
        if (!Gdx.app.getPreferences("BB8").getBoolean("HELP_POSITION")) {
            board.setLauncherTip(launcherTip);
            board.setLaunchTip(launchTip);
        }
        // Actors are added back to front: the background first and the help panel last, so the
        // help panel draws on top and is hit-tested first for touches.
        stage.addActor(new BackgroundActor());
        stage.addActor(new BoundaryWalls(world));
        stage.addActor(board);
        stage.addActor(scoreBoard);
        // The tips join the stage even when they were never linked to the board.
        stage.addActor(launcherTip);
        stage.addActor(launchTip);
        stage.addActor(overlayPanel);
        stage.addActor(resultPanel);
        stage.addActor(helpPanel);
    }

    public void reset() {
        board.reset();
    }

    @Override
    public void show() {
        // The stage gets input only once this screen is shown.
        Gdx.input.setInputProcessor(stage);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // LaunchThread sets the dots going from its own thread under the same lock.
        synchronized (board) {
            // The world advances a fixed 1/60 s each frame, with 6 velocity and 2 position
            // iterations. A frame that takes 1/30 s still moves the world 1/60 s, so the motion
            // slows when frames drop.
            world.step(1 / 60f, 6, 2);
            stage.act(delta);
        }
        stage.draw();
        SpriteBatch batch = stage.getSpriteBatch();
        batch.begin();
        // The effect is drawn after stage.draw has ended its batch, so it needs its own begin and
        // end and shows above every actor.
        Assets.fireEffect.draw(batch, delta);
        batch.end();
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void dispose() {
        stage.dispose();
        world.dispose();
    }
}
