// Stand-in for libGDX's SequenceAction (scene2d), written for this project; not the real library.
package com.badlogic.gdx.scenes.scene2d.actions;

/** Runs its actions one after another (the list and its handling live in the ParallelAction base). */
public class SequenceAction extends d.b.a.y.a.j.j_2 {
    public SequenceAction() { super(true); }
}
