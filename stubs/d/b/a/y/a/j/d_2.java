// Stand-in for libGDX's DelayAction (scene2d, obfuscated name), written for this project; not the real library.
package d.b.a.y.a.j;

public class d_2 extends com.badlogic.gdx.scenes.scene2d.actions.DelayAction {
}
