package com.rendanix.game.studio.cross.words.puzzle.graphics.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.p;
import com.badlogic.gdx.utils.g_2;
import com.rendanix.game.studio.cross.words.puzzle.graphics.Textures;
import com.rendanix.game.studio.cross.words.puzzle.resources.Assets;

import d.b.a.y.a.b_2;

/**
 * A line in the actor's colour from start to end, given in screen pixels. It is thinner the more
 * tiles the wheel has.
 */
public class LineActor extends b_2 implements g_2 {

    public float startX, startY, endX, endY;
    public int tileCount;

    public LineActor(p shader) {
    }

    @Override
    public void W(Batch batch, float parentAlpha) {
        float scale = Assets.uiScale;
        float x = startX * scale, y = startY * scale;
        float dx = endX * scale - x, dy = endY * scale - y;
        float width = k0().e0() / (tileCount + 3) * 0.3f;
        d.b.a.v.b_2 color = o();
        batch.setColor(color.J, color.K, color.L, color.M * parentAlpha);
        batch.draw(Textures.line, n0() + x, p0() + y - width / 2, 0, width / 2, (float) Math.hypot(dx, dy), width, 1, 1,
                (float) Math.toDegrees(Math.atan2(dy, dx)));
        batch.setColor(1, 1, 1, 1);
    }

    /** Takes the line off the stage. */
    @Override
    public void b() {
        D0();
    }
}
