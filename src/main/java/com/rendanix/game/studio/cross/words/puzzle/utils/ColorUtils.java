package com.rendanix.game.studio.cross.words.puzzle.utils;

public class ColorUtils {

    /** Maps value from [inMin, inMax] onto [outMin, outMax] linearly; at inMin it gives outMin. */
    public static float remap(float value, float inMin, float inMax, float outMin, float outMax) {
        return outMin + (value - inMin) / (inMax - inMin) * (outMax - outMin);
    }
}
