// Stand-in for libGDX's Color (obfuscated name), written for this project; not the real library.
package d.b.a.v;

import com.badlogic.gdx.graphics.Color;

public class b_2 extends Color {
    public static final b_2 a = new b_2(1, 1, 1, 1), c = new b_2(0x7f7f7fff), e = new b_2(0, 0, 0, 1), j = new b_2(0x4169e1ff),
            n = new b_2(0, .5f, .5f, 1), o = new b_2(0x00ff00ff), r = new b_2(0x228b22ff), s = new b_2(0x6b8e23ff),
            t = new b_2(0xffff00ff), w = new b_2(0xffa500ff), x = new b_2(0x8b4513ff), z = new b_2(0xb22222ff),
            A = new b_2(0xff0000ff), B = new b_2(0xff341cff), E = new b_2(0xff69b4ff), H = new b_2(0xee82eeff);

    public b_2() {}
    public b_2(float red, float green, float blue, float alpha) { super(red, green, blue, alpha); }
    public b_2(int rgba8888) { super(rgba8888); }

    public b_2 e(float red, float green, float blue, float alpha) { put(red, green, blue, alpha); return this; }
}
