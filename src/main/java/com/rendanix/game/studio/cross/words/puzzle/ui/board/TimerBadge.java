package com.rendanix.game.studio.cross.words.puzzle.ui.board;

/**
 * Guesses left on a timed level; stopped once a timer tile is found.
 */
public class TimerBadge extends d.b.a.y.a.e_2 {
    public boolean stopped;
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
