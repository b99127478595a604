/*
 * Draws Textures.fadingRegion at a random spot near a fixed center point. Each cycle is a random
 * wait followed by one unit of elapsed time, during which T0 gets a value remapped from elapsed.
 * All timing is driven from W, so a cycle advances only while W is called and running is true.
 */
package com.rendanix.game.studio.cross.words.puzzle.levelclear;

import com.rendanix.game.studio.cross.words.puzzle.graphics.Textures;
import com.rendanix.game.studio.cross.words.puzzle.utils.ColorUtils;

public class FadingWord extends d.b.a.y.a.b_2 {

    public boolean running = true;
    private float rangeX;
    private float rangeY;
    private float centerX;
    private float centerY;
    private float timer;
    private float delay;
    private float elapsed;

    public FadingWord(float centerX, float centerY, float rangeX, float rangeY) {
        this.rangeX = rangeX;
        this.rangeY = rangeY;
        this.centerX = centerX;
        this.centerY = centerY;
        X0(Textures.fadingRegion.c(), Textures.fadingRegion.b());
        M0(1);
    }

    @Override
    public void W(com.badlogic.gdx.graphics.g2d.b_2 batch, float parentAlpha) {
        super.W(batch, parentAlpha);

        // When running is false, only super.W draws, and timer and elapsed stay frozen.
        if (!running) return;

        // at the start of each cycle pick a new random delay and position
        if (timer == 0 ) {
            delay = com.badlogic.gdx.math.f_2.k() * 1.2f;
            // With rangeY 0 this is always centerY minus half of c0(); rangeX works the same way
            // for c1.
            d1(centerY + rangeY * com.badlogic.gdx.math.f_2.k() - c0() * 0.5f);
            c1(centerX + rangeX * com.badlogic.gdx.math.f_2.k() - m0() * 0.5f);

        }
        if (timer >= delay) {
            elapsed += d.b.a.g_2.b.e();
            // Scale grows over 0.2 seconds, then shrinks until 1 second; at 0.6 it is 0.5.
            if (elapsed < 0.2f) {
                T0(ColorUtils.remap(elapsed, 0, 0.2f, 0, 1));
            } else {
                T0(ColorUtils.remap(elapsed, 0.2f, 1, 1, 0));
            }
            // Resetting timer to 0 makes the next call pick a fresh delay and position.
            if (elapsed >= 1f) {
                elapsed = 0;
                timer = 0;
            }
        } else {
            timer += d.b.a.g_2.b.e();
        }
        d.b.a.v.b_2 c = o();
        batch.J(c.J, c.K, c.L, c.M * parentAlpha);
        batch.v(Textures.fadingRegion, n0(), p0(),e0(), f0(), m0(), c0(), i0(), j0(), h0() );
        batch.J(c.J, c.K, c.L, 1f);
    }
}
