/*
 * Untyped one-method listener; GameScreen2 ignores the payload it receives.
 */
package com.rendanix.game.studio.cross.words.puzzle.listeners;

public interface Callback {
    void onEvent(Object data);
}
