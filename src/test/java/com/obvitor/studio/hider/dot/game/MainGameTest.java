/*
 * Creates MainGame with no callback and the given package name, then checks that create sets no
 * screen.
 */
package com.obvitor.studio.hider.dot.game;

import static org.junit.Assert.assertNull;

import org.junit.Test;

public final class MainGameTest {
    @Test
    public void theRealPackageNameDoesNotPassTheCheck() {
        MainGame game = new MainGame(null, "com.dravorio.shooting");
        game.create();
        assertNull(game.getScreen());
    }
}
