package com.obvitor.studio.hider.dot;

import android.os.Bundle;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.backends.android.AndroidApplication;

import org.robolectric.Robolectric;

/**
 * Gdx.app, Gdx.files, Gdx.input and Gdx.audio for Robolectric tests: a bare AndroidApplication, started
 * after Natives.load(). Its GL surface is never created, so Gdx.gl stays null.
 */
public final class GdxTestEnv {
    public static final class Host extends AndroidApplication {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // An empty listener is used, because only Gdx's statics are wanted, not a game.
            initialize(new ApplicationAdapter() {
            }, false);
        }
    }

    public static Host start() {
        // The natives are loaded before initialize runs.
        Natives.load();
        // Only create() runs, so the activity is never started or resumed.
        return Robolectric.buildActivity(Host.class).create().get();
    }
}
