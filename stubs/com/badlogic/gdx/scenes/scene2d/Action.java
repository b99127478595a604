// Stand-in for libGDX's Action (scene2d), written for this project; not the real library.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.utils.Pool;

public abstract class Action implements Pool.Poolable {
    /** the actor the action runs on (its target: kept when the action is taken off its actor) */
    protected d.b.a.y.a.b_2 c;
    protected Actor actor;

    /** Advances the action; true once it is done. */
    public abstract boolean act(float delta);

    public void setActor(Actor actor) {
        this.actor = actor;
        if (c == null) c = (d.b.a.y.a.b_2) actor;
    }

    public Actor getActor() { return actor; }

    /** Makes the action start over the next time it acts. */
    public void restart() {}

    public void reset() {
        c = null;
        actor = null;
        restart();
    }
}
