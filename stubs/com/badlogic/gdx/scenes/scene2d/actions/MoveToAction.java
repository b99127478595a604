// Stand-in for libGDX's MoveToAction (scene2d), written for this project; not the real library.
package com.badlogic.gdx.scenes.scene2d.actions;

/** Moves the actor's bottom left corner from where it is when the action starts to the end position. */
public class MoveToAction extends d.b.a.y.a.j.s {
    private float startX, startY, endX, endY;

    protected void begin() {
        startX = c.n0();
        startY = c.p0();
    }

    protected void l(float percent) { c.Q0(startX + (endX - startX) * percent, startY + (endY - startY) * percent); }

    /** setPosition */
    public void m(float x, float y) {
        endX = x;
        endY = y;
    }
    public void setPosition(float x, float y) { m(x, y); }
}
