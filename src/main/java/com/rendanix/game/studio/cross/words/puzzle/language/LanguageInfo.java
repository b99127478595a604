package com.rendanix.game.studio.cross.words.puzzle.language;

/**
 * A language of the game: its code names the flag region and the data/code folder.
 */
public class LanguageInfo {

    public String code;
    public int levelCount;

    public LanguageInfo(int levelCount) {
        this.levelCount = levelCount;
    }
}
