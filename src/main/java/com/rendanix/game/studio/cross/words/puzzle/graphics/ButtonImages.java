/*
 * Fills every public static field by reflection. Each field's name is looked up in the first
 * loaded atlas that has it, and that atlas builds a nine-patch from the region. load must run
 * after the atlases have finished loading, because atlasWith reads them from the asset manager.
 */
package com.rendanix.game.studio.cross.words.puzzle.graphics;

import com.badlogic.gdx.graphics.g2d.f_2;
import com.rendanix.game.studio.cross.words.puzzle.resources.Assets;

import java.lang.reflect.Field;

/**
 * Nine-patches made from the atlas regions of the same names, split as the atlases say.
 */
public class ButtonImages {

    public static f_2 button, BACKGROUND, ROW_BACKGROUND, buttonIcon, buttonIconPressed, pageBackgroundTexture, adIcon,
            adIconPressed, CARD, NAME_PLATE, HEADER_PATCH, TOP_BAR, BUTTON_UP, BUTTON_DOWN, NEXT_UP, NEXT_DOWN;
    public static f_2 CELL_BG, CELL_HIGHLIGHT, panelBackground, panelFrame, COMBO_BACKGROUND, TOOLTIP_BACKGROUND,
            POPUP_BACKGROUND, greenButton, greenButtonDown, normalRegion, downRegion, upDrawable, downDrawable,
            disabledDrawable, BUY_BUTTON, BUY_BUTTON_PRESSED, WATCH_BUTTON, WATCH_BUTTON_PRESSED, wordFrame, overlay,
            buttonDisabled, headerIcon;

    public static void load(Assets assets) {
        try {
            for (Field field : ButtonImages.class.getFields()) {
                // A name found in no atlas makes atlasWith return null, so this line throws
                // NullPointerException.
                field.set(null, Textures.atlasWith(assets, field.getName()).createPatch(field.getName()));
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
