// Stand-in for libGDX's Stage (scene2d), written for this project; not the real library.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.DrawLog;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import d.b.a.y.a.d_2;
import java.awt.geom.AffineTransform;
import java.util.ArrayList;

public class Stage implements InputProcessor {
    private static final class Focus {
        d_2 listener;
        Actor actor, target;
        int pointer, button;
    }

    private final com.badlogic.gdx.utils.v0.a viewport;
    private final SpriteBatch batch = new SpriteBatch();
    private final d.b.a.y.a.e_2 root = new d.b.a.y.a.e_2();
    private final ArrayList<Focus> focuses = new ArrayList<>();

    public Stage(com.badlogic.gdx.utils.v0.a viewport) {
        this.viewport = viewport;
        ((Actor) root).setStage(this);
    }

    public d.b.a.y.a.e_2 getRoot() { return root; }
    public d.b.a.y.a.e_2 d0() { return root; }
    public float e0() { return viewport.getWorldWidth(); }
    public float c0() { return viewport.getWorldHeight(); }
    public Camera a0() { return viewport.getCamera(); }

    /** act */
    public void K(float delta) { ((Actor) root).act(delta); }
    /** addAction */
    public void N(Action action) { root.O(action); }
    /** addActor */
    public void O(Actor actor) { root.h1(actor); }

    /** draw: the root and its children, in world units. */
    public void W() {
        DrawLog.setScreen(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), e0(), c0());
        if (!((Actor) root).visible) return;
        batch.begin();
        root.W((com.badlogic.gdx.graphics.g2d.b_2) batch, 1);
        batch.end();
    }

    /** calculateScissors: the area, given in the coordinates currently drawn in, as a world rectangle. */
    public void Q(Rectangle area, Rectangle scissor) {
        double[] p = {area.d, area.e, area.d + area.f, area.e + area.g};
        AffineTransform t = batch.getTransformMatrix();
        t.transform(p, 0, p, 0, 2);
        scissor.d = (float) Math.min(p[0], p[2]);
        scissor.e = (float) Math.min(p[1], p[3]);
        scissor.f = (float) Math.abs(p[2] - p[0]);
        scissor.g = (float) Math.abs(p[3] - p[1]);
    }

    private InputEvent event(int type, int screenX, int screenY, int pointer, int button) {
        Vector2 v = new Vector2(screenX, screenY);
        viewport.unproject(v);
        v.s();
        InputEvent e = new d.b.a.y.a.f_2();
        e.stage = this;
        e.type = type;
        e.stageX = v.e;
        e.stageY = v.f;
        e.pointer = pointer;
        e.button = button;
        return e;
    }

    /** Fires a touch down at the actor under the touch (or the root), which bubbles up to the root. */
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        InputEvent e = event(InputEvent.DOWN, screenX, screenY, pointer, button);
        float[] p = {e.stageX, e.stageY};
        ((Actor) root).parentToLocal(p);
        Actor target = root.hit(p[0], p[1], true);
        if (target == null) {
            if (!((Actor) root).touchable) return false;
            target = root;
        }
        target.fire(e);
        return e.handled;
    }

    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return toFocus(event(InputEvent.DRAGGED, screenX, screenY, pointer, 0));
    }

    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return toFocus(event(InputEvent.UP, screenX, screenY, pointer, button));
    }

    /** keyDown: no actor has keyboard focus in this stand-in. */
    public boolean u(int keycode) { return false; }

    /** Sends a drag or touch up to the listeners that took the pointer's touch down. */
    private boolean toFocus(InputEvent e) {
        for (Focus f : focuses.toArray(new Focus[0])) {
            if (f.pointer != e.pointer || e.type == InputEvent.UP && f.button != e.button) continue;
            if (e.type == InputEvent.UP ? !focuses.remove(f) : !focuses.contains(f)) continue;
            e.target = f.target;
            e.listener = f.actor;
            if (f.listener.handle(e)) e.handled = true;
        }
        return e.handled;
    }

    void focus(d_2 listener, Actor actor, Actor target, int pointer, int button) {
        Focus f = new Focus();
        f.listener = listener;
        f.actor = actor;
        f.target = target;
        f.pointer = pointer;
        f.button = button;
        focuses.add(f);
    }

    /** Ends every other touch focus with a touch up far outside any actor (as when a drag turns into a scroll). */
    public void cancelTouchFocusExcept(d_2 listener, Actor actor) {
        for (Focus f : focuses.toArray(new Focus[0])) {
            if (f.listener == listener && f.actor == actor || !focuses.remove(f)) continue;
            InputEvent e = new d.b.a.y.a.f_2();
            e.stage = this;
            e.type = InputEvent.UP;
            e.stageX = e.stageY = Integer.MIN_VALUE;
            e.pointer = f.pointer;
            e.button = f.button;
            e.target = f.target;
            e.listener = f.actor;
            f.listener.handle(e);
        }
    }
}
