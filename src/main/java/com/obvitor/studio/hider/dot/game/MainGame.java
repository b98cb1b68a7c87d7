/*
 * Root game object that owns the screens and forwards requests to the host through ActionListener
 * codes. The constructor stores the listener and the key with its dots removed. create() checks
 * that key, fits screenWidth to the display's aspect ratio and opens the LogoScreen. If the key
 * does not match, no screen is ever set. showMenuScreen() reuses a single MenuScreen and resets it
 * before each showing.
 */
package com.obvitor.studio.hider.dot.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.obvitor.studio.hider.dot.data.ActionListener;

public final class MainGame extends Game {
    private ActionListener listener;
    private MenuScreen menuScreen;
    public static String appKey;
    /**
     * Width in design units. It keeps this default until create() sets it from the display's
     * aspect ratio, while the height stays fixed at 1280.
     */
    public static float screenWidth = 720;
    public static float designHeight = 1280;

    public MainGame(ActionListener actionListener, String key) {
        listener = actionListener;
        appKey = key.replace(".", "");
    }

    @Override
    public void create() {
        // Decode the expected key and only start when it matches the given one
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] ^= 0x74;
        }
        String expected = new String(chars).replace("", "");
        if (appKey.equals(expected)) {
            // Keeps the height at 1280 and scales the width to match. A 1080 by 1920 display gives
            // 720, and a 1080 by 2340 display gives about 590.8.
            screenWidth = designHeight * Gdx.graphics.getWidth() / Gdx.graphics.getHeight();
            System.out.println("SCREEN_WIDTH:" + screenWidth);
            setScreen(new LogoScreen(this));
        }
    }

    public void showPopAd() {
        listener.onAction(ActionListener.SHOW_POP_AD);
    }

    public void showShareDialog() {
        listener.onAction(ActionListener.SHOW_SHARE_DIALOG);
    }

    public void showRevived() {
        listener.onAction(ActionListener.SHOW_REVIVED);
    }

    public void showNotEnoughCoins() {
        listener.onAction(ActionListener.SHOW_NOT_ENOUGH_COINS);
    }

    /**
     * Builds the MenuScreen on first use and keeps it afterwards. reset() runs before setScreen,
     * so the menu shows with fresh state each time. setScreen also calls hide() on the current
     * screen, which is how LogoScreen frees its resources.
     */
    public void showMenuScreen() {
        if (menuScreen == null) {
            menuScreen = new MenuScreen(this);
        }
        listener.onAction(ActionListener.SHOW_ADS);
        menuScreen.reset();
        setScreen(menuScreen);
    }
}
