package com.rendanix.game.studio.cross.words.puzzle.ui.board;

/**
 * Bonus sitting on a board tile; collected when the tile's word is found.
 */
public class TileBonus extends d.b.a.y.a.e_2 {
    public void collect() {
        D0();
    }
}
