// Stand-in for libGDX's Image (scene2d.ui), written for this project; not the real library.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Scaling;
import d.b.a.y.a.l.f_2;

/** Draws a drawable centred in its bounds: stretched (default), at its own size (none) or covering them (fill). */
public class Image extends d.b.a.y.a.b_2 {
    private f_2 drawable;
    private Scaling scaling;

    public Image() {}
    public Image(TextureRegion region) { this(new d.b.a.y.a.l.l(region)); }
    public Image(com.badlogic.gdx.graphics.g2d.f_2 patch) { this(new d.b.a.y.a.l.i_2(patch)); }
    public Image(f_2 drawable) {
        this.drawable = drawable;
        X0(getPrefWidth(), getPrefHeight());
    }

    /** setDrawable */
    public void j1(f_2 drawable) { this.drawable = drawable; }
    /** setScaling */
    public void k1(Scaling scaling) { this.scaling = scaling; }

    public float getPrefWidth() { return drawable == null ? 0 : drawable.c(); }
    public float getPrefHeight() { return drawable == null ? 0 : drawable.g(); }

    @Override
    public void W(Batch batch, float parentAlpha) {
        if (drawable == null) return;
        float w = m0(), h = c0(), dw = drawable.c(), dh = drawable.g(), iw = w, ih = h;
        // This stub handles only none and fill. Every other Scaling, such as fit, stretches the
        // drawable to the bounds, while libGDX's Image applies each mode.
        if (scaling == Scaling.none) {
            iw = dw;
            ih = dh;
        } else if (scaling == Scaling.fill && dw > 0 && dh > 0) {
            float s = Math.max(w / dw, h / dh);
            iw = dw * s;
            ih = dh * s;
        }
        float ix = (w - iw) / 2, iy = (h - ih) / 2, sx = i0(), sy = j0(), rot = h0();
        d.b.a.v.b_2 c = o();
        c.s();
        batch.setColor(c.J, c.K, c.L, c.M * parentAlpha);
        if (sx != 1 || sy != 1 || rot != 0)
            drawable.draw(batch, n0() + ix, p0() + iy, e0() - ix, f0() - iy, iw, ih, sx, sy, rot);
        else drawable.draw(batch, n0() + ix, p0() + iy, iw, ih);
    }
}
