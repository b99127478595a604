// Stand-in for libGDX's TextButton (scene2d.ui, obfuscated name), written for this project; not the real library.
package d.b.a.y.a.k;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

/** A button with a centred label that fills it. */
public class r extends d.b.a.y.a.k.a {
    public static class a extends com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle {
        /** font */
        public BitmapFont o;
        /** fontColor */
        public Color p;
    }

    private final h_2 label;

    public r(String text, a style) {
        super(style);
        label = new h_2(text, new h_2.a(style.o, style.p));
        label.o1(1);
        E1(label).fill = true;
        X0(getPrefWidth(), getPrefHeight());
    }

    /** getLabel */
    public h_2 g2() { return label; }
    /** setText */
    public void h2(String text) { label.t1(text); }
}
