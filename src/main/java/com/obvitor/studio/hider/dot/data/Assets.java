/*
 * Holds every shared sound, font, particle effect and texture region as static fields, so any
 * screen can use them without passing them around. load() creates the AssetManager and only queues
 * the files. updateLoading() must then be called repeatedly, usually once per frame, until it
 * returns true. On the first call that finds loading complete it copies the loaded objects into
 * the static fields, and it returns true on every call after that. Until then the fields are null,
 * so nothing may draw or play them before updateLoading() has returned true.
 */
package com.obvitor.studio.hider.dot.data;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

public final class Assets {
    /**
     * Stays null until load() runs, so updateLoading() must not be called before load().
     */
    private static AssetManager assetManager = null;
    private static boolean muted;
    public static BitmapFont squareFont;
    public static BitmapFont numberFont;
    public static Sound btnSound;
    public static Sound overSound;
    public static Sound newRecordSound;
    public static Sound showRecordSound;
    public static Sound homeVoiceSound;
    public static Sound lazerSound;
    public static Sound coinSound;
    public static Sound popSound;
    public static Sound showWindowSound;
    public static Sound addSound;
    public static Sound spreadSound;
    public static Sound launchSound;
    public static TextureRegion brickRegion;
    public static TextureRegion ballRegion;
    public static TextureRegion arrowRegion, helpLineRegion;
    public static TextureRegion itemAddRegion, itemSpreadRegion, itemPortRegion, itemLandRegion, itemCoinRegion;
    public static TextureRegion[] halfBrickRegions;
    public static TextureRegion whiteBgRegion;
    public static TextureRegion homeRegion, questionRegion, roofRegion;
    public static ParticleEffect fireEffect;
    /**
     * Untyped Array of ParticleEmitter, the same list fireEffect holds, so the emitters started
     * here are the ones that list contains.
     */
    public static Array emitters;
    public static TextureRegion monstersRegion;
    public static TextureRegion endgameButtonRegion;
    public static TextureRegion continueButtonRegion;
    public static TextureRegion startButtonRegion;
    public static TextureRegion linkButtonRegion;
    public static TextureRegion guardButtonRegion;
    public static TextureRegion openingRegion;
    public static TextureRegion bottomBarRegion;
    public static TextureRegion helpHandRegion;
    public static TextureRegion tipsPositionRegion;
    public static TextureRegion tipsLaunchRegion;
    public static TextureRegion tutorialRegion;
    /**
     * Set once the fields have been filled, so the copy runs only once and later calls only report
     * completion.
     */
    private static boolean loaded = false;

    /**
     * Queues the files and returns without waiting, so the assets can load while a screen is being
     * drawn. A second call replaces the manager and drops what the old one held.
     */
    public static void load() {
        assetManager = new AssetManager();
        // Lets textures whose sides are not powers of two load.
        Texture.setEnforcePotImages(false);
        assetManager.load("data/update", TextureAtlas.class);
        assetManager.load("data/font/square.fnt", BitmapFont.class);
        assetManager.load("data/font/number.fnt", BitmapFont.class);
        assetManager.load("data/particle/fire", ParticleEffect.class);
        assetManager.load("data/sound/btn.mp3", Sound.class);
        assetManager.load("data/sound/over.mp3", Sound.class);
        assetManager.load("data/sound/new_record_voice.ogg", Sound.class);
        assetManager.load("data/sound/show_record.ogg", Sound.class);
        assetManager.load("data/sound/home_voice.mp3", Sound.class);
        assetManager.load("data/sound/lazer.wav", Sound.class);
        assetManager.load("data/sound/show_window.mp3", Sound.class);
        assetManager.load("data/sound/add.mp3", Sound.class);
        assetManager.load("data/sound/spread.mp3", Sound.class);
        assetManager.load("data/sound/launch.mp3", Sound.class);
        assetManager.load("data/sound/pop.mp3", Sound.class);
        assetManager.load("data/sound/coin.wav", Sound.class);
    }

    /**
     * Uses the emitters as a pool and restarts the first finished one at the given point. The pool
     * holds the effect's own emitters plus the nine copies added in updateLoading. If every
     * emitter is still running, nothing is spawned.
     */
    public static void spawnParticles(float posX, float posY) {
        for (int i = 0; i < emitters.size; i++) {
            ParticleEmitter emitter = (ParticleEmitter) emitters.get(i);
            if (emitter.isComplete()) {
                emitter.setPosition(posX, posY);
                emitter.start();
                break;
            }
        }
    }

    /**
     * Skips playback while muted is set, so callers need not check it themselves.
     */
    public static void playSound(Sound sound) {
        if (!muted) sound.play();
    }

    /**
     * Each call lets the AssetManager load a little more of the queue. AssetManager.update()
     * returns true only once the whole queue has finished, and only then are the fields filled.
     */
    public static boolean updateLoading() {
        if (assetManager.update()) {
            // Keeps the copy from running again on later calls, because update() keeps returning
            // true once loading is done.
            if (!loaded) {
                fireEffect = assetManager.get("data/particle/fire", ParticleEffect.class);
                ParticleEmitter initEmitter = fireEffect.getEmitters().get(0);
                // Adds nine copies of the first emitter so that several bursts can play at once
                // through spawnParticles.
                for (int i = 0; i < 9; i++) {
                    ParticleEmitter emitter = new ParticleEmitter(initEmitter);
                    fireEffect.getEmitters().add(emitter);
                }
                // Taken after the copies are added, so the pool includes them.
                emitters = fireEffect.getEmitters();
                btnSound = assetManager.get("data/sound/btn.mp3", Sound.class);
                overSound = assetManager.get("data/sound/over.mp3", Sound.class);
                showRecordSound = assetManager.get("data/sound/show_record.ogg", Sound.class);
                newRecordSound = assetManager.get("data/sound/new_record_voice.ogg", Sound.class);
                launchSound = assetManager.get("data/sound/launch.mp3", Sound.class);
                homeVoiceSound = assetManager.get("data/sound/home_voice.mp3", Sound.class);
                popSound = assetManager.get("data/sound/pop.mp3", Sound.class);
                showWindowSound = assetManager.get("data/sound/show_window.mp3", Sound.class);
                addSound = assetManager.get("data/sound/add.mp3", Sound.class);
                spreadSound = assetManager.get("data/sound/spread.mp3", Sound.class);
                coinSound = assetManager.get("data/sound/coin.wav", Sound.class);
                lazerSound = assetManager.get("data/sound/lazer.wav", Sound.class);
                squareFont = assetManager.get("data/font/square.fnt", BitmapFont.class);
                // Linear filtering keeps the glyphs smooth when the font is scaled. The filter
                // applies to the whole font texture.
                squareFont.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
                numberFont = assetManager.get("data/font/number.fnt", BitmapFont.class);
                numberFont.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
                // Draws number glyphs at half their size in the font file.
                numberFont.setScale(0.5f);
                numberFont.setColor(Color.valueOf(""));
                TextureAtlas atlas = assetManager.get("data/update", TextureAtlas.class);
                TextureRegion region = atlas.createSprite("white_bg");
                // Cuts a 56 by 56 piece 4 pixels in from the sprite's corner. For example, a
                // sprite at (100, 200) gives a region from (104, 204) to (160, 260), which leaves
                // out the sprite's edges.
                whiteBgRegion = new TextureRegion(region.getTexture(), region.getRegionX() + 4, region.getRegionY() + 4, 56, 56);
                // createSprite builds a new Sprite on each call, so each field is its own object.
                // setFilter acts on the whole atlas page behind the region, not just this region.
                brickRegion = atlas.createSprite("brick");
                brickRegion.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
                ballRegion = atlas.createSprite("ball");
                ballRegion.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
                arrowRegion = atlas.createSprite("arrow");
                arrowRegion.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
                helpLineRegion = atlas.createSprite("help_line");
                helpLineRegion.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
                itemAddRegion = atlas.createSprite("item_add");
                itemAddRegion.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
                itemSpreadRegion = atlas.createSprite("item_spread");
                itemSpreadRegion.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
                itemPortRegion = atlas.createSprite("item_port");
                itemPortRegion.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
                itemLandRegion = atlas.createSprite("item_land");
                itemLandRegion.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
                itemCoinRegion = atlas.createSprite("item_coin");
                itemCoinRegion.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
                // Four separate sprites cut from the same image, so flipping one leaves the others
                // unchanged. Index 0 is unflipped, 1 is flipped vertically, 2 is flipped both ways
                // and 3 is flipped horizontally.
                halfBrickRegions = new TextureRegion[4];
                halfBrickRegions[0] = atlas.createSprite("half_brick");
                halfBrickRegions[0].getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
                halfBrickRegions[1] = atlas.createSprite("half_brick");
                halfBrickRegions[1].getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
                halfBrickRegions[1].flip(false, true);
                halfBrickRegions[2] = atlas.createSprite("half_brick");
                halfBrickRegions[2].getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
                halfBrickRegions[2].flip(true, true);
                halfBrickRegions[3] = atlas.createSprite("half_brick");
                halfBrickRegions[3].getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
                halfBrickRegions[3].flip(true, false);

                homeRegion = atlas.createSprite("home");
                homeRegion.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
                questionRegion = atlas.createSprite("question");
                questionRegion.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
                roofRegion = atlas.createSprite("roof");
                roofRegion.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
                monstersRegion = atlas.createSprite("monsters");
                monstersRegion.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
                endgameButtonRegion = atlas.createSprite("endgame_button");
                endgameButtonRegion.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
                continueButtonRegion = atlas.createSprite("continue_button");
                continueButtonRegion.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
                startButtonRegion = atlas.createSprite("start_button");
                startButtonRegion.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
                linkButtonRegion = atlas.createSprite("link_button");
                linkButtonRegion.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
                guardButtonRegion = atlas.createSprite("guard_button");
                guardButtonRegion.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
                openingRegion = atlas.createSprite("opening");
                openingRegion.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
                bottomBarRegion = atlas.createSprite("bottom_bar");
                bottomBarRegion.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
                helpHandRegion = atlas.createSprite("help_hand");
                helpHandRegion.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
                tipsPositionRegion = atlas.createSprite("tips_position");
                tipsPositionRegion.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
                tipsLaunchRegion = atlas.createSprite("tips_launch");
                tipsLaunchRegion.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
                tutorialRegion = atlas.createSprite("tutorial");
                tutorialRegion.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
                // Set last, so this method returns true only after every field above has been
                // assigned.
                loaded = true;
            }
        }
        return loaded;
    }
}
