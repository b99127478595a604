// Stand-in for libGDX's Actor (scene2d, obfuscated name), written for this project; not the real library.
package d.b.a.y.a;

public class b_2 extends com.badlogic.gdx.scenes.scene2d.Actor {
}
