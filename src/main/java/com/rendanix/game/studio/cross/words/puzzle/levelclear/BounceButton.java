/*
 * Button built from the buttonUp and buttonDown textures. Its playBounce chains two w steps,
 * toward 1.2 and then back to 1, and can add a caller's runnable after them.
 */
package com.rendanix.game.studio.cross.words.puzzle.levelclear;

import com.rendanix.game.studio.cross.words.puzzle.graphics.Textures;

import d.b.a.y.a.j.o;
import d.b.a.y.a.j.q;

public class BounceButton extends d.b.a.y.a.k.f_2 {

    public boolean pressed;


    public BounceButton() {
        super(new d.b.a.y.a.l.l(Textures.buttonUp), new d.b.a.y.a.l.l(Textures.buttonDown));
        M0(1);
    }

    /**
     * A null runnable is allowed and simply skipped, leaving only the two w steps.
     */
    public void playBounce(Runnable runnable) {
        d.b.a.y.a.j.j_2 bounce = new q();
        bounce.h(d.b.a.y.a.j.a.w(1.2f, 1.2f, 0.03f));
        bounce.h(d.b.a.y.a.j.a.w(1f, 1f, 0.07f));
        if (runnable != null) {
            o runnableAction = new o();
            runnableAction.i(runnable);
            bounce.h(runnableAction);
        }
        O(bounce);
    }
}
