package com.rendanix.game.studio.cross.words.puzzle.util;

import com.rendanix.game.studio.cross.words.puzzle.resources.Assets;

/**
 * Font paths; each is one of the four fonts that Assets loads.
 */
public class Fonts {

    public static final String TEXT = Assets.ringAtlasPath, regular = Assets.ringAtlasPath,
            BUTTON = Assets.buttonAtlasPath, font_roboto_2 = Assets.buttonAtlasPath,
            bold = Assets.lettersAtlasPath, font_roboto_0 = Assets.lettersAtlasPath,
            font_openSans_white = Assets.symbolsAtlasPath;
}
