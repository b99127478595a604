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

    public static String lettersFontPath = "fonts/letters.ttf";
    public static String symbolsFontPath = "fonts/symbols.ttf";
    public static String ringFontPath = "fonts/ring.ttf";
    public static String buttonFontPath = "fonts/button.ttf";

    public static final String ATLAS_PATH = iconAtlasPath, ATLAS_LEVEL_CLEAR = bgAtlasPath, raysAtlas = bgAtlasPath;

    public static final String FONT = lettersFontPath, FONT_PATH = lettersFontPath, MAIN_FONT = lettersFontPath,
            titleFont = lettersFontPath, bonusFontPath = lettersFontPath, headerFontPath = lettersFontPath,
            PRIMARY_FONT = lettersFontPath;
    public static final String LABEL_FONT = ringFontPath, FONT_HINT = ringFontPath, textFont = ringFontPath,
            FONT_MAIN = ringFontPath, FONT_SMALL = ringFontPath, SECONDARY_FONT = ringFontPath, labelFont = ringFontPath;
    public static final String FONT_BUTTON = buttonFontPath, buttonFont = buttonFontPath;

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
