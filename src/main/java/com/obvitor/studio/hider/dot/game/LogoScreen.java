/*
 * Splash screen that shows a centred logo while the shared assets load. show() queues the assets
 * and builds the stage. render() moves the loading forward each frame and asks MainGame for the
 * menu once loading has finished and more than one second has passed. hide(), which runs when
 * MainGame switches screens, frees the stage and the logo texture.
 */
package com.obvitor.studio.hider.dot.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.obvitor.studio.hider.dot.data.Assets;

public final class LogoScreen implements Screen {
    private MainGame game;
    private float elapsedTime;
    private Stage stage;
    private TextureRegion logoRegion;

    public LogoScreen(MainGame game) {
        this.game = game;
    }

    @Override
    public void show() {
        Texture.setEnforcePotImages(false);
        Assets.load();
        logoRegion = new TextureRegion(new Texture(Gdx.files.internal("data/logo.png")));
        logoRegion.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        // Uses the same design-unit size as the rest of the game, so the logo is placed in those
        // units rather than in device pixels.
        stage = new Stage(MainGame.screenWidth, MainGame.designHeight, true);
        final Image logoImg = new Image(logoRegion);
        // The logo is a square three fifths of the width. At the default 720 by 1280 it is 432
        // units wide, placed at (144, 424).
        float width = MainGame.screenWidth * 3 / 5;
        float height = width;
        logoImg.setSize(width, height);
        float posX = (MainGame.screenWidth - width) / 2;
        float posY = (MainGame.designHeight - height) / 2;
        logoImg.setPosition(posX, posY);
        stage.addActor(logoImg);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        elapsedTime += delta;
        stage.act();
        stage.draw();
        // updateLoading() comes first so loading advances on every frame, including frames inside
        // the first second. With the order reversed, && would skip it until the time had passed.
        if (Assets.updateLoading() && elapsedTime > 1) {
            Color.valueOf("");
            game.showMenuScreen();
        }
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
        // show() builds both again
        stage.dispose();
        logoRegion.getTexture().dispose();
    }

    @Override
    public void dispose() {
    }
}
