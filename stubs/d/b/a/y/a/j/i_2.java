// Stand-in for libGDX's MoveToAction (scene2d, obfuscated name), written for this project; not the real library.
package d.b.a.y.a.j;

public class i_2 extends com.badlogic.gdx.scenes.scene2d.actions.MoveToAction {
}
