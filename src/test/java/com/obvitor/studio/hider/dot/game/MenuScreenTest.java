/*
 * Builds MenuScreen on a libGDX test environment and reads the actors of the Stage that it
 * installs as the input processor. start resets and shows a new screen on each call, so the later
 * calls see preference changes made in between. The HELP_POSITION flag in the BB8 preferences
 * decides whether the fifth actor, at index 4, starts visible.
 */
package com.obvitor.studio.hider.dot.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.obvitor.studio.hider.dot.GdxTestEnv;
import com.obvitor.studio.hider.dot.Natives;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public final class MenuScreenTest {
    private static Array<Actor> start() {
        MenuScreen screen = new MenuScreen(new MainGame(null, ""));
        screen.reset();
        screen.show();
        // show must have set a Stage as the input processor, or this cast throws.
        return ((Stage) Gdx.input.getInputProcessor()).getActors();
    }

    @Test
    public void joinsTheActorsInDrawingOrderAndTipsUntilTheyAreDone() {
        Natives.assume();
        GdxTestEnv.start();
        StringBuilder order = new StringBuilder();
        for (Actor actor : start()) {
            order.append(actor.getClass().getSimpleName()).append(' ');
        }
        assertEquals("BackgroundActor BoundaryWalls Board ScoreBoard BouncingBanner ScrollingBanner OverlayPanel"
                + " ResultPanel HelpPanel ", order.toString());
        // With no HELP_POSITION stored, the actor at index 4 is visible.
        assertTrue(start().get(4).isVisible());

        Preferences preferences = Gdx.app.getPreferences("BB8");
        preferences.putBoolean("HELP_POSITION", true);
        preferences.flush();
        assertFalse(start().get(4).isVisible());
    }
}
