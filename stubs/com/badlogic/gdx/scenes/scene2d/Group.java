// Stand-in for libGDX's Group (scene2d), written for this project; not the real library.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.g2d.Batch;
import java.awt.geom.AffineTransform;
import java.util.ArrayList;

public class Group extends d.b.a.y.a.b_2 {
    final ArrayList<Actor> children = new ArrayList<>();
    private boolean transform = true;

    /** Draws the visible children in order, inside this group's transform (or offset by its position). */
    @Override
    public void W(Batch batch, float parentAlpha) {
        Actor me = this;
        float alpha = parentAlpha * me.color.s().M, ox = transform ? 0 : me.x, oy = transform ? 0 : me.y;
        AffineTransform old = new AffineTransform(batch.getTransformMatrix());
        if (transform) {
            AffineTransform t = new AffineTransform(old);
            t.translate(me.x + me.originX, me.y + me.originY);
            t.rotate(Math.toRadians(me.rotation));
            t.scale(me.scaleX, me.scaleY);
            t.translate(-me.originX, -me.originY);
            batch.setTransformMatrix(t);
        }
        // libGDX's Group draws only its children, but this stub first calls an overridable
        // background hook, empty here, passing this group's corner in the coordinates the children
        // are drawn in.
        drawBackground(batch, parentAlpha, ox, oy);
        com.badlogic.gdx.graphics.g2d.b_2 b = (com.badlogic.gdx.graphics.g2d.b_2) batch;
        for (Actor a : children.toArray(new Actor[0])) {
            if (!a.visible) continue;
            float cx = a.x, cy = a.y;
            a.x += ox;
            a.y += oy;
            a.W(b, alpha);
            a.x = cx;
            a.y = cy;
        }
        if (transform) batch.setTransformMatrix(old);
    }

    /** Drawn before the children, in the coordinates they are drawn in; (x, y) is this group's corner there. */
    protected void drawBackground(Batch batch, float parentAlpha, float x, float y) {}

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        Actor me = this;
        if (touchable && !me.touchable || !me.visible) return null;
        float[] p = new float[2];
        for (int i = children.size() - 1; i >= 0; i--) {
            Actor a = children.get(i);
            p[0] = x;
            p[1] = y;
            a.parentToLocal(p);
            Actor hit = a.hit(p[0], p[1], touchable);
            if (hit != null) return hit;
        }
        return super.hit(x, y, touchable);
    }

    boolean removeChild(Actor a) {
        int i = 0;
        while (i < children.size() && children.get(i) != a) i++;
        if (i == children.size()) return false;
        children.remove(i);
        a.parent = null;
        a.setStage(null);
        return true;
    }

    /** addActorAt */
    public void i1(int index, Actor a) {
        if (a.parent == this) return;
        if (a.parent != null) a.parent.removeChild(a);
        children.add(Math.min(Math.max(index, 0), children.size()), a);
        a.parent = this;
        a.setStage(((Actor) this).stage);
    }
    public void h1(Actor a) { i1(Integer.MAX_VALUE, a); }
    public void addActor(Actor a) { h1(a); }

    /** clearChildren */
    public void m1() {
        for (Actor a : children) {
            a.parent = null;
            a.setStage(null);
        }
        children.clear();
    }

    /** findActor: a child with the name, else the first match among the children's descendants. */
    public d.b.a.y.a.b_2 r1(String name) {
        for (Actor a : children) if (name.equals(a.name)) return (d.b.a.y.a.b_2) a;
        for (Actor a : children)
            if (a instanceof Group) {
                d.b.a.y.a.b_2 found = ((Group) a).r1(name);
                if (found != null) return found;
            }
        return null;
    }

    /** getChildren (a copy, in drawing order) */
    public com.badlogic.gdx.utils.a<Actor> s1() {
        // libGDX's getChildren returns the group's own live array, while this stub fills a new
        // one, so adding to or removing from the result leaves the group's children unchanged.
        com.badlogic.gdx.utils.a<Actor> out = new com.badlogic.gdx.utils.a<>();
        for (Actor a : children) out.c(a);
        return out;
    }

    public void A1(boolean transform) { this.transform = transform; }
}
