// Stand-in for libGDX's GlyphLayout, written for this project; not the real library.
package com.badlogic.gdx.graphics.g2d;

public class GlyphLayout {
    /** c = width, d_4 = height */
    public float width, height, c, d_4;

    public void setText(BitmapFont font, CharSequence text) {
        String[] lines = text.toString().split("\n", -1);
        float w = 0;
        for (String line : lines) w = Math.max(w, font.width(line));
        c = width = w * font.scaleX;
        d_4 = height = font.getCapHeight() + (lines.length - 1) * font.getLineHeight();
    }

    public void c(BitmapFont font, CharSequence text) { setText(font, text); }
}
