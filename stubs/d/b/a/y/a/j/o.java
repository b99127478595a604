// Stand-in for libGDX's RunnableAction (scene2d, obfuscated name), written for this project; not the real library.
package d.b.a.y.a.j;

public class o extends com.badlogic.gdx.scenes.scene2d.actions.RunnableAction {
}
