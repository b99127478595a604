// Stand-in for libGDX's Group (scene2d, obfuscated name), written for this project; not the real library.
package d.b.a.y.a;

public class e_2 extends com.badlogic.gdx.scenes.scene2d.Group {
}
