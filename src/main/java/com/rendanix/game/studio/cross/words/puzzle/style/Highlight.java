package com.rendanix.game.studio.cross.words.puzzle.style;

public class Highlight {

    /** Seconds between two blinks of an alert icon. */
    public static final float alert = 1f;
}
