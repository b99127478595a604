// Stand-in for libGDX's FloatAction (scene2d, obfuscated name), written for this project; not the real library.
package d.b.a.y.a.j;

/** Only subclassed here: the subclasses compute their own values in l(percent). */
public abstract class f_2 extends s {
}
