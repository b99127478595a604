// Stand-in for libGDX's ImageButton (scene2d.ui, obfuscated name), written for this project; not the real library.
package d.b.a.y.a.k;

import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;

public class f_2 extends ImageButton {
    /** ImageButtonStyle */
    public static class a extends ImageButton.ImageButtonStyle {
    }

    public f_2(a style) { super(style); }
    /** ImageButton(imageUp) */
    public f_2(d.b.a.y.a.l.f_2 imageUp) { this(imageUp, null); }
    /** ImageButton(imageUp, imageDown) */
    public f_2(d.b.a.y.a.l.f_2 imageUp, d.b.a.y.a.l.f_2 imageDown) { super(new a(), imageUp, imageDown); }
}
