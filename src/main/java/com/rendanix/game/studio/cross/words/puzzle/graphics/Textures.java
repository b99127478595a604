/*
 * Binds each public static field to atlas content by its own name through reflection, so a field's
 * name must match a region name exactly. load walks all fields and asks atlasWith which of the
 * four atlases holds the name. It then stores the single region, or for Array fields every indexed
 * region of that name. ButtonImages uses atlasWith the same way.
 */
package com.rendanix.game.studio.cross.words.puzzle.graphics;

import com.badlogic.gdx.graphics.g2d.m;
import com.badlogic.gdx.utils.Array;
import com.rendanix.game.studio.cross.words.puzzle.resources.Assets;

import java.lang.reflect.Field;

/**
 * Regions of the loaded atlases. Each field holds the region of its own name; an Array field holds
 * all regions of its name, by index.
 */
public class Textures {

    /**
     * The field name is the lookup key, so renaming a field changes which region it loads.
     */
    public static m.b_2 pointer, confetti, TITLE, SPACING_UNIT, ICON_RATE, ICON_CONTACT, ICON_GDPR, ICON_LANGUAGE,
            ICON_SOUNDS, ARROW_LEFT, ARROW_RIGHT, loadingIcon, bodyFont, PACK_ICON, COIN_ICON, IDEA_ICON, FINGER_ICON,
            HAND_ICON, ROCKET_ICON, PRICE_BACKGROUND, CLOSE_BUTTON, CLOSE_BUTTON_DOWN, GLOW, RING, CENTER_ICON, BADGE_UP,
            BADGE_DOWN, wheelBackground, bonusBoardBackground, bonusCounter, bonusButtonUp, bonusButtonDown, bonusEffect,
            bonusParticle, howToPlayImage1, howToPlayImage2, howToPlayImage3, leftButtonUp, leftButtonDown,
            rightButtonUp, rightButtonDown;
    public static m.b_2 LEVEL_BADGE_BG, BONUS_ICON, SPARK_ICON, SPARK_PARTICLE, COINS_SMALL, SINGLE_REVEAL_SMALL,
            FINGER_REVEAL_SMALL, MULTI_REVEAL_SMALL, ROCKET_REVEAL_SMALL, COINS_LARGE, SINGLE_REVEAL_LARGE,
            FINGER_REVEAL_LARGE, MULTI_REVEAL_LARGE, ROCKET_REVEAL_LARGE, WHEEL, WHEEL_LIGHT, WHEEL_POINTER, buttonUp,
            buttonDown, fadingRegion, TOGGLE_BG, TOGGLE_ON, TOGGLE_OFF, SLIDER_ON, SLIDER_OFF, SPINNER;
    public static m.b_2 COINS_BADGE, FREE_HINTS_ICON, HINTS_BADGE, REMOVE_ADS_BADGE, timerBackground, timerForeground,
            timerAlert, buttonRegion, labelBackground, overlayRegion, rewardIcon, sparkleRegion, particleRegion,
            sliderRegion, progressBase, progressOverlay, starLeft, starRight, trophy, sparkle, bannerTexture,
            coinTexture, ribbonTexture;
    public static m.b_2 FRAME, ICON, SCORE_BG, dimTexture, titleTexture, videoBadgeTexture, wheelFrameTexture,
            pointerTexture, lightTexture, highlightTexture, closeButtonImage, titleRibbon, tileCircle, particleDisc,
            particleStar, particleStripe, logo, line;
    public static m.b_2 SHOP_ICON_01, SHOP_ICON_02, SHOP_ICON_03, SHOP_ICON_04, SHOP_ICON_05, SHOP_ICON_06,
            SHOP_ICON_07, SHOP_ICON_08, SHOP_ICON_09, SHOP_ICON_10, SHOP_ICON_11;
    /**
     * Each Array takes every region sharing its name; frames saved with indexes 0, 1 and 2 give an
     * Array of three.
     */
    public static Array<m.b_2> ANIMATED_FRAMES, FLASH_FRAMES, comboFrames;

    public static void load(Assets assets) {
        try {
            for (Field field : Textures.class.getFields()) {
                String name = field.getName();
                m atlas = atlasWith(assets, name);
                // The field type decides the lookup: Array fields go to findRegions, and every
                // other field uses the atlas's single lookup for the same name.
                field.set(null, field.getType() == Array.class ? atlas.findRegions(name) : atlas.g(name));
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /** The loaded atlas that has a region of this name, or null. */
    static m atlasWith(Assets assets, String name) {
        // Atlases are tried in this fixed order and the first that has the name wins, so a name in
        // both the ui and icon atlases resolves to the ui one.
        for (String path : new String[] {Assets.uiAtlasPath, Assets.iconAtlasPath, Assets.bgAtlasPath, Assets.fontAtlasPath}) {
            m atlas = assets.j(path, m.class);
            if (atlas.g(name) != null) {
                return atlas;
            }
        }
        // Null when no atlas matches; both callers pass the result straight on, so an unknown name
        // fails there.
        return null;
    }
}
