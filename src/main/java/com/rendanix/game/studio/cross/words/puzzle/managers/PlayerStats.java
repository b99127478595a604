package com.rendanix.game.studio.cross.words.puzzle.managers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * Coins and booster counts, kept in the "word_puzzle" preferences for all languages.
 */
public class PlayerStats {

    private static int get(String key) {
        return Gdx.app.getPreferences("word_puzzle").getInteger(key, 0);
    }

    private static void set(String key, int value) {
        Preferences preferences = Gdx.app.getPreferences("word_puzzle");
        preferences.putInteger(key, value);
        preferences.flush();
    }

    public static int getCoins() {
        return get("KEY_COINS");
    }

    public static void setCoins(int coins) {
        set("KEY_COINS", coins);
    }

    public static int getTimeCount() {
        return get("KEY_TIME_COUNT");
    }

    public static void setTimeCount(int count) {
        set("KEY_TIME_COUNT", count);
    }

    public static int getRevealCount() {
        return get("KEY_REVEAL_COUNT");
    }

    public static void setRevealCount(int count) {
        set("KEY_REVEAL_COUNT", count);
    }

    public static int getHintCount() {
        return get("KEY_HINT_COUNT");
    }

    public static void setHintCount(int count) {
        set("KEY_HINT_COUNT", count);
    }

    public static int getShuffleCount() {
        return get("KEY_SHUFFLE_COUNT");
    }

    public static void setShuffleCount(int count) {
        set("KEY_SHUFFLE_COUNT", count);
    }
}
