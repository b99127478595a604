// Stand-in for libGDX's Label (scene2d.ui), written for this project; not the real library.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.utils.n0;
import d.b.a.y.a.l.f_2;
import java.util.ArrayList;

/** Text in one font, measured with GlyphLayout; lines break at '\n' and, when wrapping, at spaces. */
public class Label extends d.b.a.y.a.b_2 {
    public static class LabelStyle {
        /** font */
        public BitmapFont a;
        /** fontColor */
        public Color b;
        /** background */
        public f_2 c;

        public LabelStyle() {}
        public LabelStyle(BitmapFont font, Color fontColor) {
            a = font;
            b = fontColor;
        }
        public LabelStyle(LabelStyle style) {
            a = style.a;
            b = style.b == null ? null : new d.b.a.v.b_2().set(style.b);
            c = style.c;
        }
    }

    private static final GlyphLayout layout = new GlyphLayout();
    private static final d.b.a.v.b_2 tint = new d.b.a.v.b_2(), saved = new d.b.a.v.b_2();

    private LabelStyle style;
    private final n0 text = new n0();
    private float fontScaleX = 1, fontScaleY = 1, textWidth, textHeight, lineHeight, gap;
    private boolean fontScaled, wrap, valid;
    private int labelAlign = 8, lineAlign = 8;
    private final ArrayList<String> lines = new ArrayList<>();
    private final ArrayList<Float> widths = new ArrayList<>();

    public Label(CharSequence text, LabelStyle style) {
        this.style = style;
        t1(text);
        X0(getPrefWidth(), getPrefHeight());
    }

    /** Breaks the text into lines and measures them with the label's font scale. */
    private void measure() {
        if (valid) return;
        valid = true;
        BitmapFont f = style.a;
        float sx = f.getScaleX(), sy = f.getScaleY();
        if (fontScaled) f.setScale(fontScaleX, fontScaleY);
        lines.clear();
        widths.clear();
        textWidth = 0;
        for (String para : text.toString().split("\n", -1)) {
            String line = null;
            if (wrap)
                for (String word : para.split(" ", -1)) {
                    String next = line == null ? word : line + " " + word;
                    if (line != null && width(f, next) > m0()) {
                        add(f, line);
                        line = word;
                    } else line = next;
                }
            add(f, wrap ? line : para);
        }
        lineHeight = f.getLineHeight();
        textHeight = f.getCapHeight() + (lines.size() - 1) * lineHeight;
        gap = lineHeight - f.getCapHeight();
        f.setScale(sx, sy);
    }

    private static float width(BitmapFont f, String s) {
        layout.setText(f, s);
        return layout.width;
    }

    private void add(BitmapFont f, String line) {
        float w = width(f, line);
        lines.add(line);
        widths.add(w);
        textWidth = Math.max(textWidth, w);
    }

    /** A wrapping label has no preferred width, as in libGDX. */
    public float getPrefWidth() {
        if (wrap) return 0;
        measure();
        return style.c == null ? textWidth : Math.max(textWidth, style.c.c());
    }
    public float getPrefHeight() {
        measure();
        float h = textHeight + gap;
        return style.c == null ? h : Math.max(h, style.c.g());
    }
    public float l() { return getPrefWidth(); }
    public float s() { return getPrefHeight(); }

    @Override
    protected void sizeChanged() {
        if (wrap) valid = false;
    }

    @Override
    public void W(Batch batch, float parentAlpha) {
        measure();
        d.b.a.v.b_2 c = o();
        c.s();
        float r = c.J, g = c.K, b = c.L, a = c.M * parentAlpha, x = n0(), y = p0(), w = m0(), h = c0();
        if (style.c != null) {
            batch.setColor(r, g, b, a);
            style.c.draw(batch, x, y, w, h);
        }
        if (style.b != null) {
            Color fc = style.b.s();
            r *= fc.J;
            g *= fc.K;
            b *= fc.L;
            a *= fc.M;
        }
        BitmapFont f = style.a;
        float sx = f.getScaleX(), sy = f.getScaleY(), blockW = wrap ? w : textWidth;
        saved.set(f.getColor());
        if (fontScaled) f.setScale(fontScaleX, fontScaleY);
        f.setColor(tint.e(r, g, b, a));
        float bx = (labelAlign & 8) != 0 ? 0 : (labelAlign & 16) != 0 ? w - blockW : (w - blockW) / 2;
        float top = (labelAlign & 2) != 0 ? h - gap / 2 : (labelAlign & 4) != 0 ? textHeight + gap / 2 : (h + textHeight) / 2;
        for (int i = 0; i < lines.size(); i++) {
            float lw = widths.get(i), lx = (lineAlign & 8) != 0 ? 0 : (lineAlign & 16) != 0 ? blockW - lw : (blockW - lw) / 2;
            f.draw(batch, lines.get(i), x + bx + lx, y + top - i * lineHeight);
        }
        f.setColor(saved);
        f.setScale(sx, sy);
    }

    /** getFontScaleX */
    public float j1() { return fontScaleX; }
    /** getFontScaleY */
    public float k1() { return fontScaleY; }
    /** setFontScale */
    public void q1(float scale) {
        fontScaleX = fontScaleY = scale;
        fontScaled = true;
        valid = false;
    }
    /** getStyle */
    public d.b.a.y.a.k.h_2.a l1() { return (d.b.a.y.a.k.h_2.a) style; }
    /** setStyle */
    public void s1(LabelStyle style) {
        // libGDX throws IllegalArgumentException for a null style or one without a font, but this
        // stub takes any style. A missing font only fails later, when measure reads its scale.
        this.style = style;
        valid = false;
    }
    /** getText */
    public n0 m1() { return text; }
    /** setText */
    public void t1(CharSequence newText) {
        // A null text becomes the four letters "null" here, while libGDX's Label treats null as
        // empty text.
        String s = String.valueOf(newText);
        text.w();
        text.n(s);
        valid = false;
    }
    public void setText(CharSequence newText) { t1(newText); }
    public void u1(int value) { t1(Integer.toString(value)); }
    /** setAlignment(align): both the block in the label and the lines in the block */
    public void o1(int align) { p1(align, align); }
    public void p1(int labelAlign, int lineAlign) {
        this.labelAlign = labelAlign;
        this.lineAlign = lineAlign;
    }
    /** setWrap */
    public void v1(boolean wrap) {
        this.wrap = wrap;
        valid = false;
    }
}
