// Stand-in for libGDX's Gdx (obfuscated name; holds the same objects as com.badlogic.gdx.Gdx), written for this project; not the real library.
package d.b.a;

import com.badlogic.gdx.*;

public class g_2 {
    public static Application a;
    public static Graphics b;
    public static Input d;
    public static Files e;
    public static GL20 g;
}
