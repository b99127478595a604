/*
 * Stores the player's coins and the four booster counts as integers in one preferences file, each
 * under its own key. Every getter reads the file afresh, and every setter writes the value and
 * flushes at once. The stored value is always whatever the last setter call wrote.
 */
package com.rendanix.game.studio.cross.words.puzzle.managers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * Coins and the counts of the booster kinds ItemContent names, kept in the "word_puzzle"
 * preferences for all languages.
 */
public class PlayerStats {

    private static int get(String key) {
        // A key never written reads as 0, so a new player starts with no coins and no boosters.
        return Gdx.app.getPreferences("word_puzzle").getInteger(key, 0);
    }

    private static void set(String key, int value) {
        Preferences preferences = Gdx.app.getPreferences("word_puzzle");
        preferences.putInteger(key, value);
        // Flushed on every call, so each change reaches storage before the next one is made.
        preferences.flush();
    }

    public static int getCoins() {
        return get("KEY_COINS");
    }

    public static void setCoins(int coins) {
        set("KEY_COINS", coins);
    }

    public static int getSingleRandomReveal() {
        return get("KEY_SINGLE_RANDOM_REVEAL");
    }

    public static void setSingleRandomReveal(int count) {
        set("KEY_SINGLE_RANDOM_REVEAL", count);
    }

    public static int getMultiRandomReveal() {
        return get("KEY_MULTI_RANDOM_REVEAL");
    }

    public static void setMultiRandomReveal(int count) {
        set("KEY_MULTI_RANDOM_REVEAL", count);
    }

    public static int getFingerReveal() {
        return get("KEY_FINGER_REVEAL");
    }

    public static void setFingerReveal(int count) {
        set("KEY_FINGER_REVEAL", count);
    }

    public static int getRocketReveal() {
        return get("KEY_ROCKET_REVEAL");
    }

    public static void setRocketReveal(int count) {
        set("KEY_ROCKET_REVEAL", count);
    }
}
