// Stand-in for libGDX's DelayAction (scene2d), written for this project; not the real library.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;

public class DelayAction extends Action {
    private float duration, time;

    public boolean act(float delta) {
        if (time < duration) time += delta;
        return time >= duration;
    }

    public void restart() { time = 0; }

    /** getDuration */
    public float j() { return duration; }
    /** setDuration */
    public void k(float duration) { this.duration = duration; }
    public void setDuration(float duration) { k(duration); }
}
