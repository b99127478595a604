// Stand-in for libGDX's Event (scene2d), written for this project; not the real library.
package com.badlogic.gdx.scenes.scene2d;

public class Event {
    Stage stage;
    Actor target, listener;
    boolean handled;

    /** getTarget: the actor the event was fired at. */
    public d.b.a.y.a.b_2 d() { return (d.b.a.y.a.b_2) target; }
}
