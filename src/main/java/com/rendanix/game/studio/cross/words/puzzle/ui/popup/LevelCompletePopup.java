package com.rendanix.game.studio.cross.words.puzzle.ui.popup;

public class LevelCompletePopup {
    // Number of the level just finished (Level.getNumber()).
    public static int lastLevel;
}
