/*
 * Reads a whole file as UTF-8 once, in the constructor, and keeps the text; a path string is
 * resolved as an internal asset.
 */
package com.rendanix.game.studio.cross.words.puzzle.io;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

/**
 * The whole text of a UTF-8 file.
 */
public class TextFile {

    private final String text;

    public TextFile(String path) {
        this(Gdx.files.internal(path));
    }

    public TextFile(FileHandle file) {
        text = file.readString("UTF-8");
    }

    public String getText() {
        return text;
    }
}
