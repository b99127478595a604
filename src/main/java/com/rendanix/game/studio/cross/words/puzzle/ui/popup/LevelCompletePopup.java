package com.rendanix.game.studio.cross.words.puzzle.ui.popup;

public class LevelCompletePopup {
    // Number of the level just finished (Level.getInfo()).
    public static int lastLevel;
}
