package com.rendanix.game.studio.cross.words.puzzle.ui.board;

/**
 * Lock of a lock-and-key level; a found key tile unlocks it.
 */
public class LockBadge extends d.b.a.y.a.e_2 {
    public boolean unlocked;
}
