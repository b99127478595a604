// Stand-in for libGDX's Button (scene2d.ui), written for this project; not the real library.
package com.badlogic.gdx.scenes.scene2d.ui;

import d.b.a.y.a.l.f_2;

public class Button extends d.b.a.y.a.k.a {
    public static class ButtonStyle {
        /** up, down, disabled (h is the 8th drawable of ButtonStyle) */
        public f_2 a, b, h, up;
    }

    public Button(ButtonStyle style) { super(style); }
}
