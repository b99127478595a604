package com.rendanix.game.studio.cross.words.puzzle.resources;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.j_2;

import d.b.a.g_2;

/**
 * The game's asset manager and the paths of everything it loads. Only the four atlases and the
 * four fonts below are queued, so every other atlas or font name is one of them.
 */
public class Assets extends AssetManager {

    public static String fontAtlasPath = "atlas/font.atlas";
    public static String iconAtlasPath = "atlas/icons.atlas";
    public static String bgAtlasPath = "atlas/bg.atlas";
    public static String uiAtlasPath = "atlas/ui.atlas";

    // Fonts, despite the names.
    public static String lettersAtlasPath = "fonts/letters.ttf";
    public static String symbolsAtlasPath = "fonts/symbols.ttf";
    public static String ringAtlasPath = "fonts/ring.ttf";
    public static String buttonAtlasPath = "fonts/button.ttf";

    public static final String ATLAS_PATH = iconAtlasPath, ATLAS_LEVEL_CLEAR = bgAtlasPath, raysAtlas = bgAtlasPath;

    public static final String FONT = lettersAtlasPath, FONT_PATH = lettersAtlasPath, MAIN_FONT = lettersAtlasPath,
            titleFont = lettersAtlasPath, bonusFontPath = lettersAtlasPath, headerFontPath = lettersAtlasPath,
            PRIMARY_FONT = lettersAtlasPath;
    public static final String LABEL_FONT = ringAtlasPath, FONT_HINT = ringAtlasPath, textFont = ringAtlasPath,
            FONT_MAIN = ringAtlasPath, FONT_SMALL = ringAtlasPath, SECONDARY_FONT = ringAtlasPath, labelFont = ringAtlasPath;
    public static final String font = buttonAtlasPath, FONT_BUTTON = buttonAtlasPath, buttonFont = buttonAtlasPath;

    public static String stringsPath, backgroundPath, introPath;

    /** Screen pixels per world unit, and its inverse. */
    public static float unitScale = 1, uiScale = 1;

    /** The art suits a 720 units wide world; the stage keeps that width on any screen. */
    public static void load() {
        unitScale = g_2.b.getWidth() / 720f;
        uiScale = 1 / unitScale;
    }

    public static String resolvePath(String path) {
        return path;
    }

    /** Loads the asset now, if it is not loaded yet, and returns it. */
    public <T> T load(String path, Class<T> type) {
        try {
            if (!e(path)) {
                u(path, type);
                g();
            }
            return j(path, type);
        } catch (GdxRuntimeException e) {
            throw new j_2(e.getMessage());
        }
    }
}
