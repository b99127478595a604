// Stand-in for libGDX's Actor (scene2d), written for this project; not the real library.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.l;
import d.b.a.y.a.d_2;
import java.util.ArrayList;

public class Actor {
    Stage stage;
    Group parent;
    String name;
    float x, y, width, height, originX, originY, scaleX = 1, scaleY = 1, rotation;
    boolean visible = true, touchable = true;
    final d.b.a.v.b_2 color = new d.b.a.v.b_2(1, 1, 1, 1);
    final com.badlogic.gdx.utils.a<Action> actions = new com.badlogic.gdx.utils.a<>();
    final ArrayList<d_2> listeners = new ArrayList<>();

    void act(float delta) {
        for (int i = 0; i < actions.c; i++) {
            Action a = actions.get(i);
            if (a.act(delta) && i < actions.c) {
                int j = actions.get(i) == a ? i : -1;
                for (int k = 0; j < 0 && k < actions.c; k++) if (actions.get(k) == a) j = k;
                if (j >= 0) {
                    actions.r(j);
                    a.setActor(null);
                    i--;
                }
            }
        }
        if (this instanceof Group) for (Actor a : ((Group) this).children.toArray(new Actor[0])) a.act(delta);
    }

    /** Draws nothing; subclasses draw through the Batch. */
    public void W(Batch batch, float parentAlpha) {}

    /** The engine calls this overload; it hands over to W(Batch, float). */
    public void W(com.badlogic.gdx.graphics.g2d.b_2 batch, float parentAlpha) { W((Batch) batch, parentAlpha); }

    /** The deepest actor under (x, y) in this actor's coordinates, or null. */
    public Actor hit(float x, float y, boolean touchable) {
        if (touchable && !this.touchable || !visible) return null;
        return x >= 0 && x < width && y >= 0 && y < height ? this : null;
    }

    /** Notifies this actor's listeners, then its ancestors'. */
    protected void fire(Event e) {
        if (e.stage == null) e.stage = stage;
        e.target = this;
        ArrayList<Actor> chain = new ArrayList<>();
        for (Actor a = this; a != null; a = a.parent) chain.add(a);
        for (Actor a : chain)
            for (d_2 li : a.listeners.toArray(new d_2[0])) {
                e.listener = a;
                if (li.handle(e)) e.handled = true;
            }
    }

    void setStage(Stage s) {
        stage = s;
        if (this instanceof Group) for (Actor a : ((Group) this).children) a.setStage(s);
    }

    protected void sizeChanged() {}

    /** Preferred size for layouts; a plain actor prefers its current size. */
    public float getPrefWidth() { return width; }
    public float getPrefHeight() { return height; }

    void parentToLocal(float[] p) {
        float dx = p[0] - x - originX, dy = p[1] - y - originY;
        if (rotation != 0) {
            double r = Math.toRadians(rotation);
            float c = (float) Math.cos(r), s = (float) Math.sin(r), t = dx * c + dy * s;
            dy = dy * c - dx * s;
            dx = t;
        }
        p[0] = dx / scaleX + originX;
        p[1] = dy / scaleY + originY;
    }

    void stageToLocal(float[] p) {
        if (parent != null) ((Actor) parent).stageToLocal(p);
        parentToLocal(p);
    }

    void localToStage(float[] p) {
        for (Actor a = this; a != null; a = a.parent) {
            float dx = (p[0] - a.originX) * a.scaleX, dy = (p[1] - a.originY) * a.scaleY;
            if (a.rotation != 0) {
                double r = Math.toRadians(a.rotation);
                float c = (float) Math.cos(r), s = (float) Math.sin(r), t = dx * c - dy * s;
                dy = dx * s + dy * c;
                dx = t;
            }
            p[0] = dx + a.originX + a.x;
            p[1] = dy + a.originY + a.y;
        }
    }

    /** localToActorCoordinates */
    public <V extends l> V v0(Actor actor, V v) {
        v.s();
        float[] p = {v.e, v.f};
        localToStage(p);
        actor.stageToLocal(p);
        v.set(p[0], p[1]);
        return v;
    }

    /** localToStageCoordinates: v is set to the result, which comes back as a Vector2 (v itself if it is one). */
    public Vector2 y0(l v) {
        v.s();
        float[] p = {v.e, v.f};
        localToStage(p);
        v.set(p[0], p[1]);
        return v instanceof Vector2 ? (Vector2) v : new Vector2(p[0], p[1]);
    }

    public void O(Action action) {
        action.setActor(this);
        actions.c(action);
    }
    public void addAction(Action action) { O(action); }
    public void removeAction(Action action) {
        for (int i = 0; i < actions.c; i++) {
            if (actions.get(i) == action) {
                actions.r(i);
                action.setActor(null);
                return;
            }
        }
    }
    public void S() {
        for (Action a : actions) a.setActor(null);
        actions.clear();
    }
    public com.badlogic.gdx.utils.a<Action> a0() { return actions; }

    public boolean Q(d_2 listener) {
        // This always returns true, even when the listener was already added; libGDX's addListener
        // returns false in that case.
        if (!listeners.contains(listener)) listeners.add(listener);
        return true;
    }
    public boolean addListener(d_2 listener) { return Q(listener); }
    public boolean E0(d_2 listener) { return listeners.remove(listener); }

    public boolean D0() { return parent != null && parent.removeChild(this); }
    public boolean remove() { return D0(); }

    public Group g0() { return parent; }
    public d.b.a.y.a.h_2 k0() { return (d.b.a.y.a.h_2) stage; }
    public Stage getStage() { return k0(); }

    public float n0() { return x; }
    public float getX() { return n0(); }
    public float p0() { return y; }
    public float getY() { return p0(); }
    public float m0() { return width; }
    public float getWidth() { return m0(); }
    public float c0() { return height; }
    public float getHeight() { return c0(); }
    public float e0() { return originX; }
    public float f0() { return originY; }
    public float h0() { return rotation; }
    public float i0() { return scaleX; }
    public float getScaleX() { return i0(); }
    public float j0() { return scaleY; }
    public String d0() { return name; }
    public boolean u0() { return visible; }
    public int r0() {
        if (parent == null) return -1;
        int i = 0;
        while (parent.children.get(i) != this) i++;
        return i;
    }

    /**
     * Setting x, y, position or rotation here calls no positionChanged or rotationChanged hook, as
     * libGDX's setters do when the value changes.
     */
    public void c1(float x) { this.x = x; }
    public void setX(float x) { c1(x); }
    public void d1(float y) { this.y = y; }
    public void setY(float y) { d1(y); }
    public void Q0(float x, float y) {
        this.x = x;
        this.y = y;
    }
    public void setPosition(float x, float y) { Q0(x, y); }
    /** setPosition(x, y, align): (x, y) is where the given point of the actor goes. */
    public void R0(float x, float y, int align) {
        Q0((align & 16) != 0 ? x - width : (align & 8) != 0 ? x : x - width / 2,
                (align & 2) != 0 ? y - height : (align & 4) != 0 ? y : y - height / 2);
    }

    public void X0(float w, float h) {
        if (w == width && h == height) return;
        width = w;
        height = h;
        sizeChanged();
    }
    public void setSize(float w, float h) { X0(w, h); }
    public void b1(float w) { X0(w, height); }
    public void setWidth(float w) { b1(w); }
    public void J0(float h) { X0(width, h); }
    public void setHeight(float h) { J0(h); }

    public void L0(float ox, float oy) {
        originX = ox;
        originY = oy;
    }
    public void M0(int align) {
        L0((align & 8) != 0 ? 0 : (align & 16) != 0 ? width : width / 2, (align & 4) != 0 ? 0 : (align & 2) != 0 ? height : height / 2);
    }
    public void setOrigin(int align) { M0(align); }
    public void N0(float ox) { originX = ox; }
    public void O0(float oy) { originY = oy; }

    public void S0(float degrees) { rotation = degrees; }
    public void setRotation(float degrees) { S0(degrees); }
    public void U0(float sx, float sy) {
        scaleX = sx;
        scaleY = sy;
    }
    public void T0(float s) { U0(s, s); }
    public void setScale(float s) { T0(s); }
    public void V0(float sx) { scaleX = sx; }
    public void W0(float sy) { scaleY = sy; }

    public void K0(String name) { this.name = name; }
    public void a1(boolean visible) { this.visible = visible; }
    public void Z0(d.b.a.y.a.i_2 t) { touchable = t == d.b.a.y.a.i_2.enabled; }
    public void setTouchable(Touchable t) { touchable = t == Touchable.enabled; }
    public boolean isTouchable() { return touchable; }

    public d.b.a.v.b_2 o() { return color; }
    public d.b.a.v.b_2 getColor() { return o(); }
    public void q(d.b.a.v.b_2 c) { color.set(c); }
    public void setColor(Color c) {
        if (c instanceof d.b.a.v.b_2) q((d.b.a.v.b_2) c);
        else color.set(c);
    }
    public void J(float r, float g, float b, float a) { color.put(r, g, b, a); }

    /** setZIndex */
    public void e1(int index) {
        if (parent == null) return;
        ArrayList<Actor> list = parent.children;
        list.remove(r0());
        // A negative index goes to 0 here, where libGDX's setZIndex throws an
        // IllegalArgumentException; an index past the end puts the actor last in both.
        list.add(Math.min(Math.max(index, 0), list.size()), this);
    }
}
