// Stand-in for libGDX's Label (scene2d.ui, obfuscated name), written for this project; not the real library.
package d.b.a.y.a.k;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class h_2 extends Label {
    /** LabelStyle */
    public static class a extends Label.LabelStyle {
        public a() {}
        public a(BitmapFont font, Color fontColor) { super(font, fontColor); }
        public a(Label.LabelStyle style) { super(style); }
    }

    public h_2(CharSequence text, Label.LabelStyle style) { super(text, style); }
}
