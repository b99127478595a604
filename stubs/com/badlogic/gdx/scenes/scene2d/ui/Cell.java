// Stand-in for libGDX's Cell (scene2d.ui), written for this project; not the real library.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;

/** One table cell; the Table reads these settings when it lays out. A size of -1 means the actor's preferred size. */
public class Cell {
    public final Actor actor;
    public float width = -1, height = -1, pad, space;
    public boolean left, fill, endRow;

    public Cell(Actor actor) { this.actor = actor; }

    /** width */
    public Cell p(float w) {
        width = w;
        return this;
    }
    /** height */
    public Cell e(float h) {
        height = h;
        return this;
    }
    /** left: the actor sits at the cell's left instead of its centre */
    public Cell g() {
        left = true;
        return this;
    }
    /** pad (all sides) */
    public Cell i(float p) {
        pad = p;
        return this;
    }
    /** space: the gap kept to neighbouring cells */
    public Cell k(float s) {
        space = s;
        return this;
    }
}
