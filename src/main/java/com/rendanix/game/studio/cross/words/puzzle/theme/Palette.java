package com.rendanix.game.studio.cross.words.puzzle.theme;

import d.b.a.v.b_2;

/**
 * Text and tint colours of the panels. Text is light, for the dark and saturated art behind it.
 */
public class Palette {

    public static final b_2 completeTitle = new b_2(0xFFD54FFF), rewardText = new b_2(0xFFEB3BFF),
            labelText = new b_2(-1), progressText = new b_2(-1), captionText = new b_2(0xFFF3E0FF),
            wordListText = new b_2(-1), wordText = new b_2(-1), ribbonTint = new b_2(0xE53935FF),
            DIALOG_TEXT = new b_2(-1), BUY_BUTTON_TEXT = new b_2(-1), BADGE_TEXT = new b_2(-1),
            WATCH_BUTTON_TEXT = new b_2(-1);
}
