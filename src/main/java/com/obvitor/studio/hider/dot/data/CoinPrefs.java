/*
 * Keeps the coin count in the app preferences under the key COIN. Saves are written out at once,
 * and reads return 10 while nothing has been stored.
 */
package com.obvitor.studio.hider.dot.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public final class CoinPrefs {

    public static void saveCoins(int value) {
        Preferences prefs = Gdx.app.getPreferences("");
        prefs.putInteger("COIN", value);
        prefs.flush();
    }

    public static int getCoins() {
        Preferences prefs = Gdx.app.getPreferences("");
        return prefs.getInteger("COIN", 10);
    }
}
