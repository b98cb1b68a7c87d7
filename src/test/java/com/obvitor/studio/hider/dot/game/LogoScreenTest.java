/*
 * Runs LogoScreen's loading to the end under Robolectric, with a GL proxy that does nothing, then
 * checks the assets it leaves on Assets. The loop renders with a 0.1 second step and a short
 * sleep, up to 20000 times. It expects loading to stop with a StringIndexOutOfBoundsException
 * thrown inside Color, and the frame just above Color must be updateLoading. After that stop, the
 * test checks the fire effect's emitter count, each sound, the number font's scale and the square
 * font's texture.
 */
package com.obvitor.studio.hider.dot.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.obvitor.studio.hider.dot.GdxTestEnv;
import com.obvitor.studio.hider.dot.Natives;
import com.obvitor.studio.hider.dot.data.Assets;

@RunWith(RobolectricTestRunner.class)
public final class LogoScreenTest {
    @Test
    public void logoShowsAndEveryAssetLoadsUpToTheHiddenColour() throws Exception {
        // The test is skipped where the natives cannot load, because both textures and the
        // environment need them.
        Natives.assume();
        GdxTestEnv.start();
        // Robolectric never creates the GL surface: a GL that does nothing lets textures upload and the stage draw
        Gdx.gl = Gdx.gl10 = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class[] {GL10.class},
                (proxy, method, args) -> method.getReturnType() == int.class ? (Object) 0
                        : method.getReturnType() == boolean.class ? (Object) false : null);
        // The screen is built with a null game and shown once before the frames start.
        LogoScreen screen = new LogoScreen(null);
        screen.show();
        try {
            for (int i = 0; i < 20000; i++) {
                screen.render(0.1f);
                // The sleep gives any asset loading done on another thread time to progress
                // between frames.
                Thread.sleep(5);
            }
            fail("loading never finished");
        } catch (StringIndexOutOfBoundsException e) {
            // the known stop: numberFont.setColor(Color.valueOf("")) once the manager has loaded everything
            int i = 0;
            // The loop walks down the stack to the first Color frame; the frame just after it is
            // that frame's caller.
            while (!e.getStackTrace()[i].getClassName().equals(Color.class.getName())) {
                i++;
            }
            assertEquals("updateLoading", e.getStackTrace()[i + 1].getMethodName());
        }
        assertEquals(10, Assets.fireEffect.getEmitters().size);
        for (Sound sound : new Sound[] {Assets.btnSound, Assets.overSound, Assets.showRecordSound,
                Assets.newRecordSound, Assets.launchSound, Assets.homeVoiceSound, Assets.popSound,
                Assets.showWindowSound, Assets.addSound, Assets.spreadSound, Assets.coinSound, Assets.lazerSound}) {
            assertNotNull(sound);
        }
        assertEquals(0.5f, Assets.numberFont.getScaleX(), 0f);
        assertNotNull(Assets.squareFont.getRegion().getTexture());
    }
}
