package com.obvitor.studio.hider.dot;

import org.junit.Assume;

import com.badlogic.gdx.utils.GdxNativesLoader;

/**
 * libGDX 0.9.9's natives exist for x86-64 only. GdxNativesLoader.load() is tried once (it marks itself
 * done before loading, so a failure is not retried); the tests that need box2d or textures assume it
 * worked, and everything else runs on every machine.
 */
public final class Natives {
    /**
     * A Boolean, not a boolean, so that null can mean not tried yet.
     */
    private static Boolean loaded;

    /**
     * Synchronized so that two callers cannot both try the load.
     */
    public static synchronized boolean load() {
        if (loaded == null) {
            try {
                GdxNativesLoader.load();
                loaded = true;
            } catch (Throwable e) {
                loaded = false;
            }
        }
        return loaded;
    }

    public static void assume() {
        Assume.assumeTrue("libGDX 0.9.9's natives load on x86-64 only", load());
    }
}
