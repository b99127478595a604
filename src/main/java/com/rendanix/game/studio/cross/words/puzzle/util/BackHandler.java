package com.rendanix.game.studio.cross.words.puzzle.util;

/**
 * Takes the back key; returns true when it handled it.
 */
public interface BackHandler {
    boolean onBack();
}
