package com.rendanix.game.studio.cross.words.puzzle.ui.board;

/**
 * Moves left on a move-limited level; paused stops the count.
 */
public class MoveCounter extends d.b.a.y.a.e_2 {
    public boolean paused;
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
