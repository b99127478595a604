package com.rendanix.game.studio.cross.words.puzzle.config;

public class Scoring {
    // Longer combos score more per word: the combo itself is the multiplier.
    public static int multiplier(int combo) {
        return combo;
    }
}
