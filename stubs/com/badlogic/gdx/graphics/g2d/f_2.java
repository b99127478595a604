// Stand-in for libGDX's NinePatch (obfuscated name), written for this project; not the real library.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;

public class f_2 {
    final TextureRegion region;
    final int left, right, top, bottom;
    final d.b.a.v.b_2 color = new d.b.a.v.b_2(1, 1, 1, 1);

    /**
     * Only the region and the four insets are kept; libGDX's NinePatch cuts the region into nine
     * patches when it is built.
     */
    public f_2(TextureRegion region, int left, int right, int top, int bottom) {
        this.region = region;
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    public f_2(d.b.a.v.m texture, int left, int right, int top, int bottom) {
        this(new TextureRegion(texture), left, right, top, bottom);
    }

    public f_2(f_2 patch) {
        this(patch.region, patch.left, patch.right, patch.top, patch.bottom);
        color.set(patch.color);
    }

    /** getLeftWidth */
    public float e() { return left; }
    /** getRightWidth */
    public float j() { return right; }
    /** getTotalHeight */
    public float l() { return region.regionHeight; }
    /** getTotalWidth */
    public float m() { return region.regionWidth; }

    /** setColor */
    public void r(Color c) { color.set(c); }

    public void draw(Batch batch, float x, float y, float width, float height) {
        DrawLog.patch(batch, this, x, y, width, height);
    }
}
