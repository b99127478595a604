package com.rendanix.game.studio.cross.words.puzzle.model;

import com.badlogic.gdx.utils.Pool;

/**
 * A board word: its id in the word list, text, first cell and direction. incorrect marks the
 * placeholder queued for a wrong guess.
 */
public class Word implements Pool.Poolable {
    public int id;
    public String text;
    public int row, col;
    public Direction direction;
    public boolean found;
    public boolean rocket;
    public boolean incorrect;

    @Override
    public void reset() {
        text = null;
        direction = null;
        found = false;
        rocket = false;
        incorrect = false;
    }
}
