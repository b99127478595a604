// Stand-in for libGDX's Stage (scene2d, obfuscated name), written for this project; not the real library.
package d.b.a.y.a;

public class h_2 extends com.badlogic.gdx.scenes.scene2d.Stage {
    public h_2(com.badlogic.gdx.utils.v0.a viewport) { super(viewport); }
}
