// Stand-in for libGDX's EventListener (scene2d, obfuscated name), written for this project; not the real library.
package d.b.a.y.a;

public interface d_2 {
    /** true if the listener handled the event */
    boolean handle(com.badlogic.gdx.scenes.scene2d.Event event);
}
