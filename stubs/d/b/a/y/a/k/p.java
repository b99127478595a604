// Stand-in for libGDX's Stack (scene2d.ui, obfuscated name), written for this project; not the real library.
package d.b.a.y.a.k;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** Children on top of each other, each filling the stack. */
public class p extends d.b.a.y.a.e_2 {
    /** add */
    public void E1(Actor actor) { h1(actor); }

    public float getPrefWidth() {
        float w = 0;
        for (Actor a : s1()) w = Math.max(w, a.getPrefWidth());
        return w;
    }

    public float getPrefHeight() {
        float h = 0;
        for (Actor a : s1()) h = Math.max(h, a.getPrefHeight());
        return h;
    }

    @Override
    public void W(Batch batch, float parentAlpha) {
        for (Actor a : s1()) {
            a.X0(m0(), c0());
            a.Q0(0, 0);
        }
        super.W(batch, parentAlpha);
    }
}
