package com.rendanix.game.studio.cross.words.puzzle.util;

import com.rendanix.game.studio.cross.words.puzzle.resources.Assets;

/**
 * Font paths; each is one of the four fonts that Assets loads.
 */
public class Fonts {

    public static final String TEXT = Assets.ringFontPath, regular = Assets.ringFontPath,
            BUTTON = Assets.buttonFontPath, font_roboto_2 = Assets.buttonFontPath,
            bold = Assets.lettersFontPath, font_roboto_0 = Assets.lettersFontPath,
            font_openSans_white = Assets.symbolsFontPath;
}
