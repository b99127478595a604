/*
 * Draws a looping frame animation built from Textures.ANIMATED_FRAMES, 0.07 apart, and sets its
 * own size from the first frame's c() and b(). Each W call picks the region for stateTime and then
 * adds d.b.a.g_2.b.e() to stateTime. While frames.e(stateTime) holds, the first frame is held and
 * idleTime grows; once idleTime reaches 5, both timers return to 0 and the sequence plays again.
 */
package com.rendanix.game.studio.cross.words.puzzle.ui.actors;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.m;

import com.rendanix.game.studio.cross.words.puzzle.graphics.Textures;

public class AnimatedFrameActor extends d.b.a.y.a.b_2 {
    private Animation<m.b_2> frames;
    private float stateTime;
    private float idleTime;

    public AnimatedFrameActor() {
        frames = new Animation<>(0.07f, Textures.ANIMATED_FRAMES);
        X0(Textures.ANIMATED_FRAMES.get(0).c(), Textures.ANIMATED_FRAMES.get(0).b());
    }

    @Override
    public void W(Batch batch, float parentAlpha) {
        super.W(batch, parentAlpha);
        batch.setColor(1f, 1f, 1f, 1f);
        TextureRegion region;
        if (frames.e(stateTime)) {
            region = frames.a(0f);
            idleTime += d.b.a.g_2.b.e();
            if (idleTime >= 5f) {
                idleTime = 0f;
                stateTime = 0;
            }
        } else {
            region = frames.a(stateTime);
        }
        stateTime += d.b.a.g_2.b.e();
        if (region != null) {
            // The offset is half the gap between m0() and region.c(), times i0(); for example,
            // m0() 100, c() 80 and i0() 1 give 10.
            float posX = n0() + (m0() - region.c()) * i0() * 0.5f;
            float posY = p0() + (c0() - region.b()) * j0() * 0.5f;
            batch.draw(region, posX, posY,
                    e0(), f0(), region.c(), region.b(),
                    i0(), j0(), h0());
        }
    }
}
