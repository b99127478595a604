// Stand-in for libGDX's InputListener (scene2d), written for this project; not the real library.
package com.badlogic.gdx.scenes.scene2d;

import d.b.a.y.a.d_2;

public class InputListener implements d_2 {
    /** Calls the touch method for the event with coordinates local to the listener's actor. */
    public boolean handle(Event event) {
        if (!(event instanceof InputEvent)) return false;
        InputEvent e = (InputEvent) event;
        float[] p = {e.stageX, e.stageY};
        e.listener.stageToLocal(p);
        if (e.type == InputEvent.DOWN) {
            if (!touchDown(e, p[0], p[1], e.pointer, e.button)) return false;
            // A listener that takes the touch gets its drags and its touch up.
            if (e.stage != null) e.stage.focus(this, e.listener, e.target, e.pointer, e.button);
        } else if (e.type == InputEvent.UP) touchUp(e, p[0], p[1], e.pointer, e.button);
        else touchDragged(e, p[0], p[1], e.pointer);
        return true;
    }

    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) { return false; }
    public void touchDragged(InputEvent event, float x, float y, int pointer) {}
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {}
}
