package com.rendanix.game.studio.cross.words.puzzle.services;

import android.util.Log;

/**
 * Game events, written to the log (no analytics SDK is used).
 */
public class Analytics {
    private static final String TAG = "Analytics";

    public static void levelStarted(int level) {
        Log.i(TAG, "level_start " + level);
    }

    public static void logPurchase(String sku, int level) {
        Log.i(TAG, "purchase " + sku + " at level " + level);
    }
}
