// Stand-in for libGDX's ChangeListener (scene2d), written for this project; not the real library.
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;

public abstract class ChangeListener implements d.b.a.y.a.d_2 {
    public static class ChangeEvent extends Event {
    }

    public boolean handle(Event event) {
        if (event instanceof ChangeEvent) changed((ChangeEvent) event, event.d());
        return false;
    }

    public abstract void changed(ChangeEvent event, Actor actor);
}
